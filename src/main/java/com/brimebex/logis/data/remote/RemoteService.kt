/*
 * Declares the Retrofit HTTP endpoints used for orders, history, failure reasons, settings,
 * notifications, sign-in and sign-out. Retrofit generates the implementation. Each method returns
 * an RxJava Single that emits one converted response or an error, and the request is sent when
 * that Single is subscribed. Relative paths resolve against the base URL set on the Retrofit
 * instance, while loginUser, refreshToken and verifyOtp take a caller-supplied @Url instead. The
 * interface holds no state of its own.
 */
package com.brimebex.logis.data.remote

import com.brimebex.logis.data.remote.request.DriverStatusRequest
import com.brimebex.logis.data.remote.request.EnableNotificationRequest
import com.brimebex.logis.data.remote.request.FailureRequestX
import com.brimebex.logis.data.remote.request.LoginRequest
import com.brimebex.logis.data.remote.request.SendTokenRequest
import com.brimebex.logis.data.remote.request.SignOutRequest
import com.brimebex.logis.data.remote.responses.driverstatus.DriverStatusResponse
import com.brimebex.logis.data.remote.responses.history.GetHistoryResponse
import com.brimebex.logis.data.remote.responses.messages.GetMessagesResponse
import com.brimebex.logis.data.remote.responses.notifications.EnableNotificationResponse
import com.brimebex.logis.data.remote.responses.notifications.SendTokenResponse
import com.brimebex.logis.data.remote.responses.orders.OrdersResponse
import com.brimebex.logis.data.remote.responses.orders.complete.CompleteOrderResponse
import com.brimebex.logis.data.remote.responses.orders.delivery.GetDeliveryRequirementResponse
import com.brimebex.logis.data.remote.responses.orders.delivery.download.GetDownRequirementResponse
import com.brimebex.logis.data.remote.responses.orders.failure.FailureOrderResponse
import com.brimebex.logis.data.remote.responses.orders.failure.GetReasonsResponse
import com.brimebex.logis.data.remote.responses.orders.start.StartOrderResponse
import com.brimebex.logis.data.remote.responses.otp.OtpVerifyResponse
import com.brimebex.logis.data.remote.responses.settings.GetSettingsResponse
import com.brimebex.logis.data.remote.responses.settings.PutSettingsResponse
import com.brimebex.logis.data.remote.responses.signout.SignOutResponse
import com.brimebex.logis.data.remote.responses.token.RefreshTokenResponse
import com.brimebex.logis.data.remote.responses.userinfo.UserInfoResponse

import io.reactivex.Single

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Url

interface RemoteService {

    /**
     * The body is serialized by the Retrofit converter, so osType and token become the request
     * fields.
     */
    @POST("organization/api/Setting/mobiletoken")
    fun sendMobileToken(@Body sendTokenRequest: SendTokenRequest): Single<SendTokenResponse>

    /**
     * The caller supplies the whole URL or path, and the explicit Content-Type header marks the
     * LoginRequest body as JSON. The reply comes back as a raw String rather than being converted
     * into a response type.
     */
    @POST
    @Headers("Content-Type: application/json")
    fun loginUser(@Url url: String, @Body loginRequest: LoginRequest): Single<String>


    @GET("user/driver")
    fun getDriverInfo(): Single<UserInfoResponse>


    @GET("organization/api/Setting/displayMessages")
    fun getMessages(): Single<GetMessagesResponse>

    /**
     * Current orders and history (the next method) are separate GETs, and neither takes paging
     * parameters.
     */
    @GET("order/api/DriverOrder")
    fun getOrders(): Single<OrdersResponse>

    @GET("order/api/DriverOrder/history")
    fun getHistory(): Single<GetHistoryResponse>

    @GET("order/api/Lookup/FailureReasons")
    fun getReasonsFailures(): Single<GetReasonsResponse>


    /**
     * The id fills the {id} segment, so id 42 produces a PUT to order/api/Order/42/start with no
     * body.
     */
    @PUT("order/api/Order/{id}/start")
    fun startOrder(@Path("id") id: Int): Single<StartOrderResponse>

    /**
     * The path id and failureRequestX.orderId are passed independently, and this method does not
     * check that they match.
     */
    @PUT("order/api/Order/{id}/failure")
    fun failureOrder(@Path("id") id: Int, @Body failureRequestX: FailureRequestX): Single<FailureOrderResponse>

    /**
     * Unlike refreshToken and verifyOtp, sign-out uses a relative path and sends the refresh token
     * in a body object.
     */
    @POST("signout")
    fun signOut(@Body signOutRequest: SignOutRequest): Single<SignOutResponse>


    /**
     * Latitude and longitude travel as Strings in the body, together with the integer status id.
     */
    @PUT("organization/api/Setting/driverstatus")
    fun putDriverStatus(@Body driverStatusRequest: DriverStatusRequest): Single<DriverStatusResponse>

    /**
     * Both requirement lookups take the order id only in the path and send no body.
     */
    @GET("order/api/Order/{id}/deliveryrequirments")
    fun getRequirementDelivery(@Path("id") id: Int): Single<GetDeliveryRequirementResponse>


    @GET("order/api/Order/{id}/downloadRequirments")
    fun getDownloadRequirement(@Path("id") id: Int): Single<GetDownRequirementResponse>

    /**
     * Sends the four values as application/x-www-form-urlencoded fields to the caller-given URL.
     * Field names, including the capitalised Client_Secret, are sent exactly as written.
     */
    @FormUrlEncoded
    @POST
    fun refreshToken(
        @Url url: String,
        @Field("grant_type") grant_type: String,
        @Field("client_id") clientId: String,
        @Field("Client_Secret") clientSecret: String,
        @Field("refresh_token") refreshToken: String
    ): Single<RefreshTokenResponse>

    /**
     * Multipart upload. Retrofit drops null parts, so comments, barcode and any of the three images
     * may be omitted.
     */
    @Multipart
    @PUT("order/api/Order/{id}/complete")
    fun completeOrder(
        @Path("id") id: Int,
        @Part("OrderId") orderId: RequestBody,
        @Part photoImage: MultipartBody.Part?,
        @Part barcodeImage: MultipartBody.Part?,
        @Part signatureImage: MultipartBody.Part?,
        @Part("Comments") comments: RequestBody?,
        @Part("Barcode") barcode: RequestBody?
    ): Single<CompleteOrderResponse>


    @POST("organization/api/Setting/MobileNotificationSetting")
    fun enableNotification(@Body enableNotificationRequest: EnableNotificationRequest): Single<EnableNotificationResponse>

    /**
     * The GET here and the multipart PUT below share this path and differ only by HTTP method.
     */
    @GET("organization/api/Setting/User")
    fun getSettingUser(): Single<GetSettingsResponse>


    /**
     * The file part is left out when null. isImageDeleted defaults to null, so it is left
     * out unless the caller passes it.
     */
    @Multipart
    @PUT("organization/api/Setting/User")
    fun putSettingUser(
        @Part("Name") name: RequestBody?,
        @Part("MobileCode") mobileCode: RequestBody?,
        @Part("MobileNo") mobileNo: RequestBody?,
        @Part("Email") email: RequestBody?,
        @Part file: MultipartBody.Part?,
        @Part("IsImageDeleted") isImageDeleted: RequestBody? = null
    ): Single<PutSettingsResponse>

    /**
     * Form-encoded like refreshToken, but it sends username, password, scope and Client_Id instead
     * of a client secret and refresh token.
     */
    @FormUrlEncoded
    @POST
    fun verifyOtp(
        @Url url: String,
        @Field("grant_type") grant_type: String,
        @Field("username") username: String,
        @Field("password") password: String,
        @Field("scope") scope: String,
        @Field("Client_Id") client_Id: String
    ): Single<OtpVerifyResponse>

}
