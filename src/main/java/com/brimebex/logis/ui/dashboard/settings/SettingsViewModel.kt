/*
 * Backs a settings screen: it loads the user's setting record, sends edits to it with an optional
 * photo as multipart form parts, and turns failures into readable messages. Results leave through
 * LiveData. showProgress is raised around each request, settingsSuccess carries each loaded
 * setting, successUpload carries it only after a successful write, and errorState carries one-shot
 * error events. Photo updates and deletes resend the held setting's name, mobile fields and email,
 * so setSetting or a loaded setting should come first; otherwise empty strings are sent. Each
 * successful write triggers a reload, and every subscription is handed to addDisposable.
 */
package com.brimebex.logis.ui.dashboard.settings

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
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
import com.brimebex.logis.data.models.ServerUnreachableException
import com.brimebex.logis.data.models.Setting
import com.brimebex.logis.data.remote.responses.error.ErrorResponse
import com.brimebex.logis.domain.usecases.GetMessageByCodeUseCase
import com.brimebex.logis.domain.usecases.GetSettingsUseCase
import com.brimebex.logis.domain.usecases.GetUserUseCase
import com.brimebex.logis.domain.usecases.PutSettingsUseCase
import com.brimebex.logis.extensions.withDefaultSchedulers
import com.brimebex.logis.extensions.SingleLiveEvent
import com.brimebex.logis.ui.base.BaseViewModel
import com.orhanobut.logger.Logger

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

import javax.inject.Inject

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import retrofit2.HttpException

class SettingsViewModel @Inject constructor(
	private val context: Context,
	private val getUserUseCase: GetUserUseCase,
	private val getSettingsUseCase: GetSettingsUseCase,
	private val putSettingsUseCase: PutSettingsUseCase,
	private val getMessageByCodeUseCase: GetMessageByCodeUseCase
) : BaseViewModel() {
	var showProgress = MutableLiveData<Boolean>()
	var settingsSuccess = MutableLiveData<Setting>()
	var successUpload = MutableLiveData<Setting>()
	var errorState = SingleLiveEvent<Throwable>()
	/**
	 * Set by setPhoto and read by putSetting whenever no bitmap is passed in. A bitmap given to
	 * setBitmap takes priority over it.
	 */
	private var imageUri: Uri? = null
	internal var setting: Setting? = null
	/**
	 * Set true only by a successful write and cleared by the next successful getSetting, so
	 * successUpload fires once per update. If the reload fails the flag stays true, and the next
	 * successful load still posts to successUpload.
	 */
	private var successUpdate: Boolean = false
	
	
	/**
	 * The loaded user is only logged, never stored. Its errors go to errorState as they are,
	 * without the message mapping in displayError.
	 */
	fun getUser() {
		val disposable = getUserUseCase.getUser()
			.withDefaultSchedulers()
			.doOnSubscribe {
				showProgress.value = true
			}
			.subscribe(
				{
					Logger.i("SettingsViewModel signIn onSuccess $it")
					showProgress.value = false
				},
				{
					Logger.i("SettingsViewModel signIn onError $it")
					showProgress.value = false
					errorState.value = it
				}
			)
		addDisposable(disposable)
	}
	
	fun setSetting(setting: Setting) {
		this.setting = setting
	}
	
	/**
	 * The uri is stored before the request because putSetting reads imageUri to find the image. A
	 * null uri sends only the text fields, with no image part.
	 */
	fun setPhoto(uri: Uri?) {
		imageUri = uri
		// The stored email is sent back unchanged, as deletePhoto does.
		putSetting(
			name = setting?.name ?: "",
			mobileCode = setting?.mobileCode ?: "",
			mobileNo = setting?.mobileNo ?: "",
			email = setting?.email ?: "",
			image = "",
			bitmapImg = null
		)
	}
	
	fun setBitmap(bitmapImg: Bitmap) {
		putSetting(
			name = setting?.name ?: "",
			mobileCode = setting?.mobileCode ?: "",
			mobileNo = setting?.mobileNo ?: "",
			email = setting?.email ?: "",
			image = "",
			bitmapImg = bitmapImg
		)
	}
	
	
	/**
	 * On success the held setting is replaced, so later photo updates and deletes resend the fresh
	 * values.
	 */
	fun getSetting() {
		val disposable = getSettingsUseCase.getSettings()
			.withDefaultSchedulers()
			.doOnSubscribe {
				showProgress.value = true
			}
			.subscribe(
				{
					Logger.i("SettingsViewModel getSetting onSuccess $it")
					showProgress.value = false
					setting = it
					settingsSuccess.value = it
					if (successUpdate) {
						successUpdate = false
						successUpload.value = it
					}
				},
				{
					Logger.i("SettingsViewModel getSetting onFailed $it")
					showProgress.value = false
					displayError(it)
				}
			)
		addDisposable(disposable)
	}
	
	/**
	 * Builds four text parts with the multipart/form-data media type and an optional file part
	 * named "Image". The picture comes from bitmapImg, or else from imageUri resolved by getPath
	 * and decoded by getBitmap. If either step yields null, the request goes out without an image
	 * part.
	 */
	private fun putSetting(
		name: String,
		mobileCode: String,
		mobileNo: String,
		email: String,
		image: String = "",
		bitmapImg: Bitmap? = null
	) {
		
		var body: MultipartBody.Part? = null
		
		val requestName = name.toRequestBody("multipart/form-data".toMediaTypeOrNull())
		val requestMobliCode = mobileCode.toRequestBody("multipart/form-data".toMediaTypeOrNull())
		val requestMobileNo = mobileNo.toRequestBody("multipart/form-data".toMediaTypeOrNull())
		val requestEmail = email.toRequestBody("multipart/form-data".toMediaTypeOrNull())
		
		val tempSelectedImage = if (bitmapImg != null) {
			bitmapImg
		} else if (imageUri != null) {
			getBitmap(getPath(imageUri!!))
		} else {
			null
		}
		
		if (tempSelectedImage != null) {
			// The bitmap is first written as JPEG at quality 70 by prepareImage. ImageZipper then
			// compresses that file at quality 10, and the returned file is what gets uploaded,
			// while the part's filename is taken from actualImage.
			val actualImage = prepareImage(context, "image", tempSelectedImage)
			// Compress to file
			val compressedImage = ImageZipper(context)
				.setQuality(10)
				.compressToFile(actualImage!!)
			
			val requestFile =
				compressedImage.asRequestBody("multipart/form-data".toMediaTypeOrNull())
			body = MultipartBody.Part.createFormData("Image", actualImage.name, requestFile)
		}
		
		val disposable = putSettingsUseCase.putSettings(
			requestName,
			requestMobliCode,
			requestMobileNo,
			requestEmail,
			body
		)
			.withDefaultSchedulers()
			.doOnSubscribe {
				showProgress.value = true
			}
			.subscribe(
				{
					Logger.i("SettingsViewModel getSetting onSuccess ")
					showProgress.value = false
					// The flag is set before getSetting, so the success of that reload also posts
					// to successUpload.
					successUpdate = true
					getSetting()
				},
				{
					Logger.i("SettingsViewModel getSetting onFailed ")
					showProgress.value = false
					displayError(it)
				}
			)
		addDisposable(disposable)
	}
	
	/**
	 * Resends the held setting's fields with a null image part plus an extra "true" part as the
	 * sixth argument. imageUri is left as it is.
	 */
	fun deletePhoto() {
		val requestName = (setting?.name ?: "").toRequestBody("multipart/form-data".toMediaTypeOrNull())
		val requestMobliCode =
			(setting?.mobileCode ?: "").toRequestBody("multipart/form-data".toMediaTypeOrNull())
		val requestMobileNo =
			(setting?.mobileNo ?: "").toRequestBody("multipart/form-data".toMediaTypeOrNull())
		val requestEmail =
			(setting?.email ?: "").toRequestBody("multipart/form-data".toMediaTypeOrNull())
		
		val imagedeleted = "true".toRequestBody("multipart/form-data".toMediaTypeOrNull())
		val disposable = putSettingsUseCase.putSettings(
			requestName,
			requestMobliCode,
			requestMobileNo,
			requestEmail,
			null,
			imagedeleted
		)
			.withDefaultSchedulers()
			.doOnSubscribe {
				showProgress.value = true
			}
			.subscribe(
				{
					Logger.i("SettingsViewModel getSetting onSuccess ")
					showProgress.value = false
					successUpdate = true
					getSetting()
				},
				{
					Logger.i("SettingsViewModel getSetting onFailed ")
					showProgress.value = false
					displayError(it)
				}
			)
		addDisposable(disposable)
	}
	
	
	/**
	 * For a given name it always writes to the same cache path, so each upload overwrites the
	 * previous temp file. It returns null only for a null bitmap. Create and write failures are
	 * logged, and the file is still returned, possibly empty or partial.
	 */
	private fun prepareImage(
		context: Context,
		name: String,
		selectedBitmap: Bitmap?
	): File? {
		if (selectedBitmap == null) return null
		val filesDir: File = context.cacheDir
		val imageFile = File(filesDir, "$name.JPEG")
		try {
			imageFile.createNewFile()
		} catch (e: IOException) {
			Logger.e("error when crate file :${e.message}")
		}
		Logger.i("checking size bitmap :${selectedBitmap.byteCount}")
		// The whole JPEG is encoded in memory first, then written to the file in a single write.
		val outputStream = ByteArrayOutputStream()
//		compress image
		selectedBitmap.compress(Bitmap.CompressFormat.JPEG, 70, outputStream)
		val bitmapdata = outputStream.toByteArray()
		val fos: FileOutputStream? = try {
			FileOutputStream(imageFile)
		} catch (e: FileNotFoundException) {
			Logger.e("error when write bitmap byte in file")
			null
		}
		try {
			fos?.write(bitmapdata)
			fos?.flush()
			fos?.close()
		} catch (e: IOException) {
			Logger.e("error when create file :${e.message}")
		}
		Logger.i("checking size file :${imageFile.length().toString().toInt()}")
		return imageFile
	}
	
	/**
	 * Decodes with ARGB_8888. Any exception, such as a null or missing path, is printed and yields
	 * null, and BitmapFactory also returns null for data it cannot decode.
	 */
	private fun getBitmap(path: String?): Bitmap? {
		
		var bitmap: Bitmap? = null
		try {
			val f = File(path)
			val options = BitmapFactory.Options()
			options.inPreferredConfig = Bitmap.Config.ARGB_8888
			bitmap = FileInputStream(f).use { BitmapFactory.decodeStream(it, null, options) }
			
		} catch (e: Exception) {
			e.printStackTrace()
		}
		
		return bitmap
	}
	
	
	/**
	 * NoNetworkException and ServerUnreachableException are posted directly, HttpException goes on
	 * to body parsing, and anything else gets the generic message.
	 */
	@Throws(IOException::class)
	fun displayError(error: Throwable) {
		// Both network exceptions map to the same no-connection message. Unmatched errors get the
		// generic message.
		when (error) {
			is NoNetworkException -> {
				errorState.value = Throwable(context.getString(R.string.no_internet_connection))
			}
			is ServerUnreachableException -> {
				errorState.value = Throwable(context.getString(R.string.no_internet_connection))
			}
			is HttpException -> {
				displayCallFailedError(error)
			}
			else -> {
				displayGenericError(error)
			}
		}
	}
	
	/**
	 * The original error is only logged; the posted message is always the fixed
	 * something_went_wrong string.
	 */
	fun displayGenericError(error: Throwable) {
		Log.i("DEBUG", "Error in say hello", error)
		errorState.value = Throwable(context.getString(R.string.something_went_wrong))
	}
	
	/**
	 * Only valid for an HttpException, because of the cast. The error body is read once as a
	 * string, and Gson returns null for a null body. For example, a detail list with one entry
	 * starts a code lookup, while a list with two entries, or no detail at all, falls back to the
	 * generic message.
	 */
	@Throws(IOException::class)
	fun displayCallFailedError(error: Throwable) {
		val response = (error as HttpException).response()
		val errorBody = response?.errorBody()
		val errorBodyString = errorBody?.string()
		// A body that is not JSON, like an empty one, gives null.
		val errorBodyResponse = try {
			Gson().fromJson(errorBodyString, ErrorResponse::class.java)
		} catch (e: JsonParseException) {
			null
		}
		// Only a single error detail is resolved to a message; any other body gets the generic one
		if (errorBodyResponse?.detail != null && errorBodyResponse.detail.size == 1) {
			val stateError = errorBodyResponse.detail[0]
			getMessageByCode(stateError!!.code)
		} else {
			displayGenericError(error)
		}
	}
	
	/**
	 * Shows progress during the lookup. On success it posts valueAr when the app language equals
	 * the Arabic constant, and valueEn otherwise, wrapped as a Throwable message.
	 */
	private fun getMessageByCode(code: String) {
		val disposable = getMessageByCodeUseCase.getMessage(code)
			.withDefaultSchedulers()
			.doOnSubscribe {
				showProgress.value = true
			}
			.subscribe(
				{ item ->
					showProgress.value = false
					if (LogisApp.instance!!.languages == BaseConstant.LANGUAGE_LITERAL_ARABIC) {
						errorState.value = Throwable(item.valueAr)
					} else {
						errorState.value = Throwable(item.valueEn)
					}
				},
				{
					// A failed message lookup clears progress and posts the generic message.
					showProgress.value = false
					displayGenericError(it)
				}
			)
		addDisposable(disposable)
	}
	
	
	/**
	 * Reads the MediaStore DATA column of the first row. Returns null when the query returns no
	 * cursor or no row.
	 */
	private fun getPath(uri: Uri): String? {
		val projection = arrayOf(MediaStore.Images.Media.DATA)
		// Only the first row's DATA value is used, and getBitmap opens it as a plain file path.
		val cursor = context.contentResolver.query(uri, projection, null, null, null)
		return if (cursor != null) {
			val column_index = cursor
				.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
			val imagePath = if (cursor.moveToFirst()) cursor.getString(column_index) else null
			cursor.close()
			imagePath
		} else null
	}
	
}
