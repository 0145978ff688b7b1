package com.brimebex.logis.testing

import android.os.Looper
import androidx.room.Room
import org.robolectric.RuntimeEnvironment
import com.brimebex.logis.data.local.AppDatabase
import com.brimebex.logis.data.models.User
import com.brimebex.logis.data.preferences.DispachingAppPreference
import com.google.gson.JsonParser
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.nio.file.Files
import java.util.concurrent.TimeUnit

/** The stand-in backend of stubs/server, run as its own process on free loopback ports. */
class StubServer private constructor(private val process: Process, val dataDir: File, val url: String, val mqttPort: Int) {

    fun otp(phone: String): String = File(dataDir, "otp-$phone.txt").readText().trim()

    fun log(): String = File(dataDir, "server.log").let { if (it.exists()) it.readText() else "" }

    fun stop() {
        process.destroy()
        process.waitFor(10, TimeUnit.SECONDS)
    }

    companion object {
        private val JAR = File("stubs/server/target/logis-stub-server.jar")

        fun start(tokenTtlSeconds: Int = 3600, mqttPort: Int = 0): StubServer {
            val dir = Files.createTempDirectory("logis-stub").toFile()
            val out = File(dir, "stdout")
            // Output goes to a file, as stubs/server.sh does: no pipe of this JVM is read by a thread that outlives the server.
            val process = ProcessBuilder("java", "-jar", JAR.absolutePath, "--http", "0", "--mqtt", mqttPort.toString(),
                "--data", dir.absolutePath, "--token-ttl", tokenTtlSeconds.toString())
                .redirectErrorStream(true).redirectOutput(out).start()
            val end = System.currentTimeMillis() + 60_000
            while (true) {
                val ready = Regex("READY http=(\\d+) mqtt=(\\d+)\\n").find(out.readText())
                if (ready != null) return StubServer(process, dir, "http://127.0.0.1:${ready.groupValues[1]}/", ready.groupValues[2].toInt())
                if (!process.isAlive || System.currentTimeMillis() > end) {
                    process.destroyForcibly()
                    throw IllegalStateException("stub server did not start: " + out.readText())
                }
                Thread.sleep(50)
            }
        }

        /** Points the app's API and auth calls at [server]. */
        fun pointApp(server: StubServer) = storeServers(server.url, server.url)

        /** Signs a driver in over HTTP and stores the user in the app's database, as the OTP screen does. */
        fun signIn(server: StubServer, phone: String = "512345678"): User {
            post(server.url + "Account/GenerateOTP", "application/json", "{\"AppVersion\":\"test\",\"MobileNumber\":\"$phone\"}")
            val form = "grant_type=password&username=$phone&password=${server.otp(phone)}" +
                "&scopescope=openid+microservice1+microservice2+offline_access&Client_Id=MobileClient"
            val token = JsonParser.parseString(post(server.url + "connect/token", "application/x-www-form-urlencoded", form)).asJsonObject
            val user = User(token["access_token"].asString, token["expires_in"].asInt, token["token_type"].asString,
                "", phone, "", token["refresh_token"].asString)
            val db = Room.databaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java, "database.db")
                .allowMainThreadQueries().build()
            db.userDao().clear()
            db.userDao().insertUser(user)
            db.close()
            return user
        }

        private fun post(url: String, type: String, body: String): String {
            val c = URL(url).openConnection() as HttpURLConnection
            c.requestMethod = "POST"
            c.doOutput = true
            c.setRequestProperty("Content-Type", type)
            c.outputStream.use { it.write(body.toByteArray()) }
            check(c.responseCode in 200..299) { "$url: ${c.responseCode}" }
            return c.inputStream.bufferedReader().readText()
        }
    }
}

/** Stores the server settings as the sign-in URL dialog does; drops the preference singleton of an earlier test. */
fun storeServers(baseUrl: String, authUrl: String) {
    DispachingAppPreference::class.java.getDeclaredField("mInstance").apply { isAccessible = true }.set(null, null)
    val prefs = DispachingAppPreference.getInstance(RuntimeEnvironment.getApplication())
    prefs.putString("base_url", baseUrl)
    prefs.putString("base_auth_url", authUrl)
}

/** Runs the main looper until [done] holds (RxJava answers arrive from io threads), for at most [seconds]. */
fun idleUntil(seconds: Int = 10, done: () -> Boolean) {
    val end = System.currentTimeMillis() + seconds * 1000L
    while (!done()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
}
