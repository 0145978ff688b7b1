/*
 * Gives each caller its own MqttAndroidClient from a singleton that keeps no state. getMqttClient
 * builds the client and starts connecting, publishMessage sends on it while it is connected, and
 * disconnect ends it and releases its service bindings.
 */
package com.brimebex.logis.util

import android.content.Context
import android.net.Uri
import com.brimebex.logis.constant.BaseConstant
import com.brimebex.logis.data.preferences.DispachingAppPreference
import java.io.UnsupportedEncodingException
import org.eclipse.paho.android.service.MqttAndroidClient
import org.eclipse.paho.client.mqttv3.MqttClient
import org.eclipse.paho.client.mqttv3.MqttConnectOptions
import org.eclipse.paho.client.mqttv3.MqttException
import org.eclipse.paho.client.mqttv3.MqttMessage

/**
 * MQTT for the live tracking. The broker runs on the host of the stored server setting (base_url),
 * on MQTT's usual port 1883.
 */
class PahoMQTTClient private constructor() {

    fun getMqttClient(context: Context): MqttAndroidClient {
        val baseUrl = DispachingAppPreference.getInstance(context).getString(BaseConstant.BASE_URL, "")
        // An empty stored setting falls back to a fixed URL. Only the host is used, so a scheme,
        // port or path in base_url has no effect.
        val host = Uri.parse(if (baseUrl.isNullOrEmpty()) "https://api.fleet.example/" else baseUrl).host
        val client = MqttAndroidClient(context, "tcp://$host:1883", MqttClient.generateClientId())
        val options = MqttConnectOptions()
        options.isAutomaticReconnect = true
        try {
            client.connect(options)
        } catch (e: MqttException) {
            // A failed connect is only printed. The client is still returned, and publishMessage
            // throws on it until it connects.
            e.printStackTrace()
        }
        return client
    }

    /** Throws MqttException while the client is not connected. */
    @Throws(MqttException::class, UnsupportedEncodingException::class)
    fun publishMessage(client: MqttAndroidClient, msg: String, qos: Int, topic: String) {
        if (!client.isConnected) throw MqttException(MqttException.REASON_CODE_CLIENT_NOT_CONNECTED.toInt())
        val message = MqttMessage(msg.toByteArray(charset("UTF-8")))
        message.qos = qos
        client.publish(topic, message)
    }

    @Throws(MqttException::class)
    fun disconnect(client: MqttAndroidClient) {
        try {
            client.disconnect()
        } finally {
            // Runs even if disconnect throws, so the service bindings are released either way.
            client.unregisterResources()
        }
    }

    companion object {
        private val instance = PahoMQTTClient()

        fun getInstance(): PahoMQTTClient = instance
    }
}
