/*
 * Drives the delivery completion screen. It loads failure reasons and delivery requirements,
 * submits a completed delivery with optional compressed photo, barcode and signature images,
 * reports a failed delivery, and updates the driver's status. Each action runs a use case stream
 * that sets showProgress when subscribed and clears it on both success and error, then hands its
 * subscription to addDisposable. Results land in the MutableLiveData fields the screen observes.
 * Every error goes through displayError, which posts a Throwable whose message is the text to show
 * to errorState, and for HTTP errors may first make a second request to fetch a localized message.
 */
package com.brimebex.logis.ui.dashboard.delivery.complete

import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore
import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.developers.imagezipper.ImageZipper
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.brimebex.logis.LogisApp
import com.brimebex.logis.R
import com.brimebex.logis.constant.BaseConstant
import com.brimebex.logis.data.models.NoNetworkException
import com.brimebex.logis.data.models.Reason
import com.brimebex.logis.data.models.Requirement
import com.brimebex.logis.data.models.ServerUnreachableException
import com.brimebex.logis.data.remote.request.DriverStatusRequest
import com.brimebex.logis.data.remote.request.FailureRequestX
import com.brimebex.logis.data.remote.responses.error.ErrorResponse
import com.brimebex.logis.domain.usecases.CompleteOrderUseCase
import com.brimebex.logis.domain.usecases.FailureOrderUseCase
import com.brimebex.logis.domain.usecases.GetFailureReasonsUseCase
import com.brimebex.logis.domain.usecases.GetMessageByCodeUseCase
import com.brimebex.logis.domain.usecases.GetRequirementDeliveryUseCase
import com.brimebex.logis.domain.usecases.PutDriverStatusUseCase
import com.brimebex.logis.extensions.SingleLiveEvent
import com.brimebex.logis.extensions.withDefaultSchedulers
import com.brimebex.logis.ui.base.BaseViewModel
import com.orhanobut.logger.Logger

import java.io.File
import java.io.FileNotFoundException
import java.io.IOException

import javax.inject.Inject

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.HttpException

class CompleteOrderViewModel @Inject constructor(
    val context: Context,
    private val getFailureReasonsUseCase: GetFailureReasonsUseCase,
    private val getRequirementDeliveryUseCase: GetRequirementDeliveryUseCase,
    private val completeOrderUseCase: CompleteOrderUseCase,
    private val failureOrderUseCase: FailureOrderUseCase,
    private val putDriverStatusUseCase: PutDriverStatusUseCase,
    private val getMessageByCodeUseCase: GetMessageByCodeUseCase
) : BaseViewModel() {

    /**
     * completeOrderSuccess, failureOrderSuccess and successDriverStatus are only ever set to true,
     * so an observer reacts to a value arriving rather than to what it holds.
     */
    var completeOrderSuccess = MutableLiveData<Boolean>()
    var failureOrderSuccess = MutableLiveData<Boolean>()
    var failureReasonList = MutableLiveData<List<Reason>>()
    var requirementList = MutableLiveData<List<Requirement>>()
    /**
     * errorState carries the display text in the Throwable's message, not the original exception.
     */
    var errorState = SingleLiveEvent<Throwable>()
    /**
     * showProgress is shared by every request in this class, so when two overlap, whichever
     * finishes first sets it to false while the other is still running.
     */
    var showProgress = MutableLiveData<Boolean>()
    var successDriverStatus = MutableLiveData<Boolean>()

    fun getFailureReason() {
        val disposable = getFailureReasonsUseCase.getFailureReason()
            .withDefaultSchedulers()
            .doOnSubscribe { showProgress.value = true }
            .subscribe({
                showProgress.value = false
                failureReasonList.value = it
            }, {
                showProgress.value = false
                displayError(it)
            })
        addDisposable(disposable)
    }

    /**
     * Follows the same progress and error flow as getFailureReason, and each result replaces the
     * previous requirementList value.
     */
    fun getRequirementDelivery(id: Int) {
        val disposable = getRequirementDeliveryUseCase.getRequirementDelivery(id)
            .withDefaultSchedulers()
            .doOnSubscribe { showProgress.value = true }
            .subscribe({
                showProgress.value = false
                requirementList.value = it
            }, {
                showProgress.value = false
                displayError(it)
            })
        addDisposable(disposable)
    }

    /**
     * Text fields are sent as form parts. Each image argument is optional: an empty string or the
     * literal "null" leaves that part out, and the use case receives null for it. photoCodeImg is
     * a content URI, while barCodeImg and signImg are file paths.
     */
    fun completeOrder(
        id: Int,
        photoCodeImg: String,
        barCodeImg: String,
        signImg: String,
        comment: String,
        barCode: String
    ) {
        // The id is passed twice, as a plain argument and as the form field reqOrderId.
        val reqOrderId = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), id.toString())
        val reqComment = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), comment)
        val reqBarCode = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), barCode)
        var photoImage:MultipartBody.Part?=null
        var imageBarcode:MultipartBody.Part?=null
        var signPohto:MultipartBody.Part?=null

        if (photoCodeImg.isNotEmpty()&&photoCodeImg!="null") {
            val uri = Uri.parse(photoCodeImg)
            val filePath = getPath(uri)
            // A photo whose file cannot be found is not left out silently: nothing is sent and the
            // error is shown.
            if (filePath == null) {
                displayGenericError(FileNotFoundException(photoCodeImg))
                return
            }
            val myPhotoCode: File = File(filePath)
            val photoCodeName = myPhotoCode.name
            // ImageZipper recompresses each chosen image at quality 10 before upload, and the log
            // line after it compares the original and compressed sizes.
            val mFile = ImageZipper(context).setQuality(10).compressToFile(myPhotoCode)
            val reqFilephotoCode: RequestBody = RequestBody.create("image/png".toMediaTypeOrNull(), mFile!!)
            Logger.i("myfilephotoCode before :" + myPhotoCode.getSizeInKB() + "after " + mFile.getSizeInKB())
            // The part's file name is the original name with ".JPEG" appended, while the media
            // type says image/png. For example, "IMG_01.jpg" is sent as "IMG_01.jpg.JPEG".
            photoImage = MultipartBody.Part.createFormData("PhotoImage", photoCodeName + ".JPEG", reqFilephotoCode)
        }
        if (barCodeImg.isNotEmpty()&&barCodeImg!="null") {
            // Unlike the photo, the barcode string is used directly as a file path, with no media
            // store lookup.
            val myBarcode: File = File(barCodeImg)
            val barcodeName = myBarcode.name
            val mFile = ImageZipper(context).setQuality(10).compressToFile(myBarcode)
            val reqFileBarcode: RequestBody = RequestBody.create("image/png".toMediaTypeOrNull(), mFile!!)
            imageBarcode = MultipartBody.Part.createFormData("BarcodeImage", barcodeName + ".JPEG", reqFileBarcode)
            Logger.i("myfilebarcode before :" + myBarcode.getSizeInKB() + "after " + mFile.getSizeInKB())
        }
        if (signImg.isNotEmpty()&&signImg!="null") {
            val mySignPhoto: File = File(signImg)
            val signName = mySignPhoto.name
            val mFile = ImageZipper(context).setQuality(10).compressToFile(mySignPhoto)
            val reqFileSign: RequestBody = RequestBody.create("image/png".toMediaTypeOrNull(), mFile!!)
            signPohto = MultipartBody.Part.createFormData("SignatureImage", signName + ".JPEG", reqFileSign)
            Logger.i("myfilesign before :"+mySignPhoto.getSizeInKB()+"after "+ mFile.getSizeInKB())
        }

        // The request is built only after every chosen image has been compressed, and a photo
        // lookup failure has already returned before this point.
        val disposable = completeOrderUseCase.completeOrder(id, reqOrderId, photoImage,
            imageBarcode,signPohto,reqComment,reqBarCode)
            .withDefaultSchedulers()
            .doOnSubscribe { showProgress.value = true }
            .subscribe({
                showProgress.value = false
                completeOrderSuccess.value = true
            }, {
                showProgress.value = false
                displayError(it)
            })
        addDisposable(disposable)
    }
    /**
     * Integer division drops the remainder. A 2560-byte file gives 2560/1024 = 2, so "2KB", and
     * any file under 1024 bytes prints "0KB". As a member extension it can only be called inside
     * this class.
     */
    fun File.getSizeInKB():String{
        return (length()/1024).toString() + "KB"
    }
    // Resolves a content URI to a file path through the media store's data column
    private fun getPath(uri: Uri): String? {
        // An empty URI yields "". A failed query, an empty cursor or one without the data column
        // yields null, which the caller reports as an error.
        if(uri.toString().isEmpty()){
            return ""
        }
        val projection = arrayOf(MediaStore.Images.Media.DATA)
        val cursor: Cursor? = context.contentResolver.query(uri, projection, null, null, null)
        return if (cursor != null) {
            try {
                // getColumnIndex returns -1 when the column is missing, which is checked before
                // reading. Only the first row is used.
                val column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA)
                if (column_index >= 0 && cursor.moveToFirst()) cursor.getString(column_index) else null
            } finally {
                // The cursor is closed on both return paths and also when an exception is thrown.
                cursor.close()
            }
        } else null
    }

    /**
     * reasonId and orderId must be decimal integer strings. toInt runs before the stream is
     * created, so a non-numeric value throws NumberFormatException to the caller, and no request
     * is sent and no progress is shown.
     */
    fun onFailureOrder(id: Int, comment: String, reasonId: String, orderId: String) {
        val disposable = failureOrderUseCase.putFailureOrder(
            id,
            FailureRequestX(comment, reasonId.toInt(), orderId.toInt())
        )
            .withDefaultSchedulers()
            .doOnSubscribe { showProgress.value = true }
            .subscribe({
                showProgress.value = false
                failureOrderSuccess.value = true
            }, {
                showProgress.value = false
                displayError(it)
            })
        addDisposable(disposable)
    }

    /**
     * Latitude and longitude are passed on unchanged as strings together with the status id.
     */
    fun putDriverStatus(latitude: String, longitude: String, statusId: Int) {
        val disposable = putDriverStatusUseCase.putDriver(DriverStatusRequest(latitude,longitude, statusId))
            .withDefaultSchedulers()
            .doOnSubscribe { showProgress.value = true }
            .subscribe({
                showProgress.value = false
                successDriverStatus.value = true
            }, {
                showProgress.value = false
                displayError(it)
            })
        addDisposable(disposable)
    }

    @Throws(IOException::class)
    fun displayError(error: Throwable) {
        // Both network exception types map to the same no-internet text. An HttpException goes on
        // to have its body parsed, and anything else gets the generic text.
        when (error) {
            is NoNetworkException -> errorState.value =
                Throwable(context.getString(R.string.no_internet_connection))
            is ServerUnreachableException -> errorState.value =
                Throwable(context.getString(R.string.no_internet_connection))
            is HttpException -> displayCallFailedError(error)
            else -> displayGenericError(error)
        }
    }

    /**
     * Errors that land here are logged and posted to errorState with the generic text.
     */
    fun displayGenericError(error: Throwable) {
        Log.i("DEBUG", "Error in say hello", error)
        errorState.value = Throwable(context.getString(R.string.something_went_wrong))
    }


    @Throws(IOException::class)
    fun displayCallFailedError(error: Throwable) {
        // The argument must be an HttpException. displayError routes only that type here, and any
        // other type would fail this cast with a ClassCastException.
        val exception = error as HttpException
        // The body is consumed by string(), so it can be read only once. A missing, empty or
        // non-JSON body (e.g. a gateway's HTML page) parses to null.
        val errorBody = exception.response()?.errorBody()?.string()
        val gSon = Gson()
        val errorResponse: ErrorResponse? = try { gSon.fromJson(errorBody, ErrorResponse::class.java) } catch (e: JsonParseException) { null }
        // A message is looked up only when the error has exactly one detail. Any other error gets
        // the generic text.
        if (errorResponse?.detail != null && errorResponse.detail.size == 1) {
            // With exactly one detail the loop runs once. errorState is filled later, when the
            // lookup finishes, not before this method returns.
            errorResponse.detail.forEach {
                getMessageByCode(it.code)
            }
        } else {
            displayGenericError(error)
        }
    }


    /**
     * The user-facing text comes from a second request keyed by the error code. If that request
     * fails, progress is cleared and the generic error text is shown.
     */
    private fun getMessageByCode(code: String) {
        val disposable = getMessageByCodeUseCase.getMessage(code)
            .withDefaultSchedulers()
            .doOnSubscribe { showProgress.value = true }
            .subscribe({
                showProgress.value = false
                // The Arabic text is chosen only when the app language equals the Arabic constant,
                // and every other language gets the English value.
                if (LogisApp.instance!!.languages == BaseConstant.LANGUAGE_LITERAL_ARABIC) {
                    errorState.value = Throwable(it.valueAr)
                } else {
                    errorState.value = Throwable(it.valueEn)
                }
            }, {
                showProgress.value = false
                displayGenericError(it)
            })
        addDisposable(disposable)
    }
}
