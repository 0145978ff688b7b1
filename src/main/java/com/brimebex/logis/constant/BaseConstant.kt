/*
 * Gathers the app's shared strings and numbers in one object, so callers read them as
 * BaseConstant.X instead of repeating literals. The top-level entries are mostly key names for
 * stored or passed values, plus a few fixed literals. The nested interfaces group relative
 * endpoint paths and error texts by area. Each group is reached through its companion object, as
 * in BaseConstant.UserAPIConstant.GET_URL_DRIVER_INFO.
 */
package com.brimebex.logis.constant

object BaseConstant {
    const val AUTHORIZATION = "Authorization"
    const val DEVICE_TYPE = "android"
    /**
     * This is the key name under which a base URL is looked up, not the URL itself, and
     * BASE_AUTH_URL works the same way.
     */
    const val BASE_URL = "base_url"
    const val BASE_AUTH_URL = "base_auth_url"
    const val KEY_LONGTITUDE = "key_longitude"
    const val KEY_LATITUDE = "key_latitude"

    /**
     * Unlike the const entries above, plain vals are not compile-time constants, so they cannot be
     * used as annotation arguments.
     */
    val LANGUAGE_LITERAL_ENGLISH: String = "en"
    val LANGUAGE_LITERAL_ARABIC: String = "ar"

    val EXTRA_VERIFY_LOGIN: String = "extra_verify_login"
    val EXTRA_TOKEN: String = "ValidationToken"

    val EXTRA_PHONE: String = "extra_phone"

    val EXTRA_STATE_ON: String = "extra_state_on"
    val EXTRA_DELIVERY: String = "extra_delivery"
    val EXTRA_ORDER: String = "extra_order"
    val KEY_HAS_ORDER_IN_TRANSIT: String = "has_order_in_transit"

    val EXTRA_HISTORY: String = "extra_history"
    val EXTRA_HISTORY_DATA: String = "extra_history_data"

    val EXTRA_ORDER_ID: String = "extra_order_id"
    val EXTRA_ORDER_STATUS: String = "extra_order_status"
    val EXTRA_ATTACHMENT_LIST: String = "extra_attachment_list"
    val CALL_PERSMISSION: Int = 60


    /**
     * This has the same value as KEY_REFRESH_TOKEN, so both names address one and the same key
     * wherever they are used.
     */
    val KEY_NOTIFICATION_REFRESH_TOKEN:String = "refreshToken"
    val KEY_REFRESH_TOKEN:String = "refreshToken"
    val KEY_COMING_FROM_NOTIFICATION:String = "isComingFromNotification"
    val KEY_NOTIFICATION:String = "Notification"
    val KEY_EXTRA_NOTIFICATION_DATA:String = "NotificationData"
    val KEY_REFRESH_TOKEN_EVENT:String = "refreshTokenFirebase"

  interface RepositoryConstant {
    companion object {
      /**
       * These are message texts rather than lookup keys.
       */
      const val ERROR_USER_IS_NULL = "user is null"
      const val ERROR_EMPTY_REFRESH_TOKEN = "refresh_token is empty"
    }
  }

  interface UserAPIConstant {
    companion object {
      const val GET_URL_DRIVER_INFO = "user/driver"
      const val POST_URL_SIGN_OUT = "signout"
    }
  }

  interface SettingsAPIConstant {
    companion object {
      /**
       * This is the same path as PUT_URL_SETTING_USER, so only the HTTP method of the request
       * separates reading from updating.
       */
      const val GET_URL_SETTING_USER = "organization/api/Setting/User"
      const val PUT_URL_SETTING_USER = "organization/api/Setting/User"
    }
  }

  interface HistoryAPIConstant {
    companion object {
      const val GET_URL_HISTORY = "order/api/DriverOrder/history"
    }
  }

  interface NotificationAPIConstant {
    companion object {
      const val POST_URL_NOTIFICATION_SETTING = "organization/api/Setting/MobileNotificationSetting"
      const val POST_URL_SEND_MOBILE_TOKEN = "organization/api/Setting/mobiletoken"
    }
  }

  interface OrdersAPIConstant {
    companion object {
      const val PUT_DRIVER_STATUS = "organization/api/Setting/driverstatus"
      const val POST_URL_ORDERS = "order/api/DriverOrder"
      /**
       * Paths containing {id} carry a placeholder that must be substituted before the request is
       * sent, and no path here starts with a slash.
       */
      const val PUT_URL_START_ORDER = "order/api/Order/{id}/start"
      const val PUT_URL_FAILURE_ORDER = "order/api/Order/{id}/failure"
      const val PUT_URL_COMPLETE_ORDER = "order/api/Order/{id}/complete"
      const val GET_URL_FAILURE_REASON = "order/api/Lookup/FailureReasons"
      const val GET_URL_DELIVERY_REQUIREMENT = "order/api/Order/{id}/deliveryrequirments"
      const val GET_URL_DOWNLOAD_REQUIREMENT = "order/api/Order/{id}/downloadRequirments"
      const val GET_MESSAGES = "organization/api/Setting/displayMessages"
    }
  }

}
