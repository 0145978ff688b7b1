package com.brimebex.logis.extensions

import android.os.Handler
import android.os.Looper
import com.brimebex.logis.data.models.NoNetworkException
import com.brimebex.logis.data.models.ServerUnreachableException
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.Executor

private val mainThread: Scheduler by lazy {
    val handler = Handler(Looper.getMainLooper())
    Schedulers.from(Executor { handler.post(it) })
}

/**
 * Works on the io scheduler and delivers the result on the main thread.
 */
fun <T> Single<T>.withDefaultSchedulers(): Single<T> =
    subscribeOn(Schedulers.io()).observeOn(mainThread)

/**
 * A host that cannot be resolved becomes NoNetworkException; a refused, broken or timed-out
 * connection becomes ServerUnreachableException. Everything else, retrofit2.HttpException
 * included, passes unchanged.
 */
fun <T> Single<T>.mapNetworkErrors(): Single<T> =
    onErrorResumeNext { error: Throwable ->
        when (error) {
            is UnknownHostException -> Single.error<T>(NoNetworkException(error))
            is SocketException, is SocketTimeoutException ->
                Single.error<T>(ServerUnreachableException(error))
            else -> Single.error<T>(error)
        }
    }
