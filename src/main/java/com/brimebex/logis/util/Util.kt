/*
 * Util is one shared object of Android helpers that keeps no state of its own: resource and string
 * lookup, file logging, date and time conversion, connectivity and foreground checks, coordinate
 * parsing and screen sizing. Timestamps move as 14-digit "yyyyMMddHHmmss" strings:
 * getCurrentlyDate produces them and getTimesTamp turns them into epoch milliseconds. A language
 * change runs showDialogLanguageChoice, then showConfirmationDialog, which stores the choice on
 * LogisApp before restartApp relaunches SplashActivity and kills the process. The two-argument
 * getStringByLocal reads that stored language back. Coordinate text goes through
 * parseLocationFromStringToDouble, which falls back to parseCoordinate, parseIntsAndFloats and
 * isNegative.
 */
package com.brimebex.logis.util

import android.app.Activity
import android.app.ActivityManager
import android.app.AlarmManager
import android.app.AlertDialog
import android.app.PendingIntent
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Point
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Build
import android.os.Handler
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.Log
import android.util.Pair
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager

import com.google.android.material.tabs.TabLayout
import com.brimebex.logis.LogisApp
import com.brimebex.logis.R
import com.brimebex.logis.constant.BaseConstant
import com.brimebex.logis.ui.splash.SplashActivity
import com.orhanobut.logger.Logger

import java.io.BufferedWriter
import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.regex.Matcher
import java.util.regex.Pattern

import kotlin.system.exitProcess

object Util {
    /**
     * Looks a resource up by name and type in the app's own package, such as key "title" with type
     * "string". The platform returns 0 when no such resource exists.
     */
    fun getResourceID(context: Context, key: String, resourceType: String): Int {
        val packageName = context.packageName
        return context.resources.getIdentifier(key, resourceType, packageName)
    }

    /**
     * Appends the text as one line to a file, creating the file first if it is absent. Any
     * IOException is printed and swallowed, so the caller never sees a failure.
     */
    fun appendLog(text: String?) {
        val logFile = File("sdcard/log.file")
        if (!logFile.exists()) {
            try {
                logFile.createNewFile()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        try {
            //true sets the append to file flag
            val buf = BufferedWriter(FileWriter(logFile, true))
            buf.append(text)
            buf.newLine()
            buf.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * Returns true as soon as any character lies in the Unicode Arabic block, though the loop
     * keeps scanning to the end. An empty string gives false.
     */
    fun isTextArabic(text: String): Boolean {
        var flag = false
        val chars = text.toCharArray()
        for (c in chars) {
            if (Character.UnicodeBlock.of(c)
                       == Character.UnicodeBlock.ARABIC) flag = true
        }
        return flag
    }

    /**
     * Turns a "yyyyMMddHHmmss" string into epoch milliseconds in the device's default time zone.
     * Empty input or the literal "null" gives 0.
     */
    fun getTimesTamp(date: String): Long {
        if (date.isEmpty() || date == "null") {
            return 0
        } else {
            try {
                val logisticDate: Calendar = Calendar.getInstance()
                // Fixed slices read year [0,4), month [4,6), day [6,8), hour [8,10), minute
                // [10,12) and second [12,14). Input shorter than 14 characters or with non-digits
                // throws and falls through to return 0.
                val year = date.substring(0, 4).toInt()
                val month = date.substring(4, 6).toInt()
                val day = date.substring(6, 8).toInt()
                val hour = date.substring(8, 10).toInt()
                val minute = date.substring(10, 12).toInt()
                val second = date.substring(12, 14).toInt()
                // Calendar months are zero-based
                logisticDate.set(year, month - 1, day, hour, minute, second)
                // Calendar.getInstance carries the current milliseconds, so clearing them keeps
                // the result a whole second and repeatable for the same input.
                logisticDate.set(Calendar.MILLISECOND, 0)
                return logisticDate.timeInMillis
            } catch (e: Exception) {
                Log.v("Exception", e.message)
            }
        }
        return 0
    }

    /**
     * Reports true only when an active network exists and is connected or connecting. No active
     * network gives false.
     */
    fun isConnected(context: Context): Boolean {
        val connMgr = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork: NetworkInfo? = connMgr.activeNetworkInfo
        return activeNetwork?.isConnectedOrConnecting == true
    }

    /**
     * Produces the same 14-digit format that getTimesTamp parses, in the default locale and time
     * zone.
     */
    fun getCurrentlyDate(): String {
        val myDateTime = SimpleDateFormat("yyyyMMddHHmmss")
        Log.i("myCurrentlyDateTime", myDateTime.format(Date()))
        return myDateTime.format(Date())
    }

    /**
     * Returns the current time as six digits "HHmmss", the input format that getLogistiTime
     * expects.
     */
    fun getCurrentlyTime(): String {
        val myDateTime = SimpleDateFormat("HHmmss")
        Log.i("myCurrentlyDateTime", myDateTime.format(Date()))
        return myDateTime.format(Date())
    }

    /**
     * A non-empty stored language always wins. Otherwise the device default decides: Arabic if its
     * language code equals the Arabic constant, English for anything else.
     */
    fun checkDeviceLanguage(appLanguage: String): String {
        if (!TextUtils.isEmpty(appLanguage)) {
            return appLanguage
        }

        val currentLang = Locale.getDefault()

        if (currentLang.language == BaseConstant.LANGUAGE_LITERAL_ARABIC) {
            return BaseConstant.LANGUAGE_LITERAL_ARABIC
        }

        return BaseConstant.LANGUAGE_LITERAL_ENGLISH
    }

    fun showDialogLanguageChoice(context: Context) {
        val availableValues = context.resources.getStringArray(R.array.setting_language_select)
        val languageSelected = LogisApp.getInstance()!!.getLanguages()
        Logger.i("language selected :" + languageSelected)
        // The list positions are fixed at 0 for English and 1 for Arabic. Any stored value other
        // than the English constant preselects Arabic.
        val index = if ((languageSelected == BaseConstant.LANGUAGE_LITERAL_ENGLISH)) 0 else 1
        Logger.i("language selected :" + index)

        val builder = AlertDialog.Builder(context)
        builder.setTitle(context.resources.getString(R.string.setting_select_language_pop_up_title))
               .setSingleChoiceItems(availableValues, index,
                       DialogInterface.OnClickListener { dialog, which ->
                           Logger.i("language last selected :" + index + " new selected :" + which)
                           // Picking the item that is already selected only closes the dialog, so
                           // no restart is offered.
                           if (index == which) {
                               dialog.dismiss()
                           } else {
                               val selectedValue =
                                       if(which == 0){
                                           BaseConstant.LANGUAGE_LITERAL_ENGLISH
                                       }else{
                                           BaseConstant.LANGUAGE_LITERAL_ARABIC
                                       }
                               Logger.i("language selected :" + selectedValue)
                               // The new value is not saved here. It is stored only when the user
                               // confirms in showConfirmationDialog.
                               showConfirmationDialog(context, selectedValue)
                               dialog.dismiss()
                           }
                       })
        val dialog = builder.create()
        dialog.show()
    }

    fun showConfirmationDialog(context: Context, selectedValue: String) {

        val dialog: AlertDialog.Builder = AlertDialog.Builder(context).apply {
            setTitle(context.resources.getString(R.string.setting_restart_app_required_label))
            setMessage(context.resources.getString(R.string.setting_restart_app_confirmation))
            // Yes saves the language on LogisApp first, then restarts 500 ms later. The restart
            // must follow the save because it ends the process.
            setPositiveButton(context.resources.getString(R.string.general_yes_label)) { dialog, which ->
                Logger.i("language selected and restart app:" + selectedValue)
                LogisApp.getInstance()!!.setLanguages(selectedValue)
                // The Handler is bound to the calling thread's Looper, so this must run on a
                // thread that has one, such as the UI thread.
                Handler().postDelayed({
                    restartApp();
                }, 500)

            }
            // No does nothing beyond the dialog's default dismissal, so the stored language stays
            // as it was.
            setNegativeButton(context.resources.getString(R.string.general_no_label)) {dialog,which->
            }
        }
        dialog.show()

    }

    /**
     * Schedules SplashActivity to launch through AlarmManager and then kills the current process.
     * The new launch therefore starts with fresh resources and the saved language.
     */
    fun restartApp() {
        val mStartActivity = Intent(LogisApp.getInstance()!!.getApplicationContext(), SplashActivity::class.java)
        val mPendingIntentId = 5
        // Request code 5 together with FLAG_CANCEL_CURRENT replaces any earlier pending launch
        // that has the same code.
        val mPendingIntent = PendingIntent.getActivity(LogisApp.getInstance()!!.getApplicationContext(), mPendingIntentId, mStartActivity, PendingIntent.FLAG_CANCEL_CURRENT)
        val mgr = LogisApp.getInstance()!!.getApplicationContext().getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // RTC fires 100 ms from now by wall-clock time. exitProcess(0) runs at once, so the alarm
        // is what brings the app back.
        mgr[AlarmManager.RTC, System.currentTimeMillis() + 100] = mPendingIntent
        exitProcess(0)
    }

    /**
     * Plain decimal text such as "24.71" parses directly. Anything else goes to parseCoordinate,
     * whose IllegalArgumentException or NumberFormatException is not caught here and reaches the
     * caller.
     */
    fun parseLocationFromStringToDouble(locationValue:String):Double{
        try {
            return locationValue.toDouble()
        } catch (e: Exception) {
            Logger.i("error parse longitude : is not a double")
            return Util.parseCoordinate(locationValue)
        }
    }

    /**
     * changing margin of tabs in tablayout
     */
    fun reduceMarginsInTabs(tabLayout: TabLayout, marginOffset: Int) {
        // Expects the TabLayout's first child to be the ViewGroup strip that holds the tab views.
        // If it is not, the method returns with nothing changed.
        val tabStrip = tabLayout.getChildAt(0) as? ViewGroup ?: return
        val tabCount = tabStrip.childCount
        for (i in 0 until tabCount) {
            val tabView = tabStrip.getChildAt(i)
            if (tabView.layoutParams is ViewGroup.MarginLayoutParams) {
                (tabView.layoutParams as ViewGroup.MarginLayoutParams).leftMargin = marginOffset
                (tabView.layoutParams as ViewGroup.MarginLayoutParams).rightMargin = marginOffset
            }
        }

        // The margins were changed inside the existing layout params, so a new layout pass is
        // needed for them to take effect.
        tabLayout.requestLayout()
    }

    /**
     * Commas are turned into dots first, so "26,5" reads as 26.5. The number of numeric groups
     * then picks the formula.
     */
    private fun parseCoordinate(c: String): Double {
        var coord : Double = 0.0

        val elements = Util.parseIntsAndFloats(c)
        val size = elements.size

        val flattened = arrayOfNulls<String>(size)

        for ((index, element) in elements.withIndex()){
            flattened[index] = element.replace(",", ".")
        }

        when(size){
            3 -> {
                val deg : Double
                val min : Double
                val sec : Double

                deg = flattened[0]!!.toDouble()
                min = flattened[1]!!.toDouble()
                sec = flattened[2]!!.toDouble()

                // Degrees, minutes and seconds, for example "40 26 46 N": 40 + 26/60 + 46/3600 ≈
                // 40.4461.
                coord = deg + min / 60 + sec / 3600
            }
            2 -> {
                val whole : Double
                val dec : Double

                whole = flattened[0]!!.toDouble()
                dec = flattened[1]!!.toDouble()

                // Degrees and decimal minutes, for example "40 26.767": 40 + 26.767/60 ≈ 40.4461.
                coord = whole + dec / 60
            }
            1 -> {
                coord = flattened[0]!!.toDouble()
            }
            else -> {
                // Text with no numeric groups, or with more than three, is rejected.
                throw IllegalArgumentException()
            }
        }

        // The sign comes from the letters in the whole raw string, so "74 0 21 W" gives about
        // -74.0058.
        return if(Util.isNegative(c))
            coord * -1
        else
            coord
    }

    private fun parseIntsAndFloats(raw: String): ArrayList<String> {
        var results : ArrayList<String> = ArrayList<String>()
        // Each match is an optional minus, optional digits, an optional dot, an optional comma,
        // then at least one digit. For example, "40°26'46\"" yields "40", "26" and "46".
        var pattern : Pattern = Pattern.compile("[-]?[0-9]*\\.?,?[0-9]+")
        var matcher : Matcher = pattern.matcher(raw)
        while (matcher.find())
            results.add(matcher.group())
        return results
    }

    /**
     * Any N or E anywhere in the text, case-insensitive, rules out a negative sign. Otherwise an S
     * or W makes the value negative.
     */
    private fun isNegative(raw: String): Boolean {
        val normalized : String = raw.toUpperCase()
        val hasCardinalIndicators : Boolean = normalized.contains("N") || normalized.contains("E")
        return !hasCardinalIndicators && (normalized.contains("S") || normalized.contains("W"))
    }

    fun hideSoftKeyboard(activity: Activity) {
        //Find the currently focused view, so we can grab the correct window token from it.
        val view: View? = activity.currentFocus
        if (view != null) {
            val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.applicationWindowToken, 0)
        }
    }

    fun isAppIsInBackground(context: Context): Boolean {
        var isInBackground = true
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // On newer releases the app is in the foreground only if some process at
        // IMPORTANCE_FOREGROUND lists this package. Older releases compare the package of the top
        // activity of the most recent task.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
            for (processInfo in am.runningAppProcesses) {
                if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    for (activeProcess in processInfo.pkgList) {
                        if (activeProcess == context.packageName) {
                            isInBackground = false
                        }
                    }
                }
            }
        } else {
            val taskInfo = am.getRunningTasks(1)
            val componentInfo = taskInfo[0].topActivity
            if (componentInfo!!.packageName == context.packageName) {
                isInBackground = false
            }
        }
        return isInBackground
    }

    fun getDrawable(context: Context, resId: Int, theme: Resources.Theme): Drawable? {
        // From Lollipop onward the Context overload is used. Older releases fall back to the
        // Resources call.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) context.getDrawable(resId) else context.resources.getDrawable(resId)
    }

    fun convertDpToPixel(dp: Int, context: Context): Int {
        val resources = context.resources
        val metrics = resources.displayMetrics
        // Multiplying before dividing keeps the integer result precise, but the fraction is still
        // cut off: 10 dp at 420 dpi is 4200/160 = 26.25, which gives 26.
        return dp * metrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT
    }

    fun getScreenDimension(context: Context): Pair<Int, Int> {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = windowManager.defaultDisplay

        var deviceHeight = 0
        var deviceWidth = 0

        // Point-based getSize is used from HONEYCOMB_MR2 onward. The returned Pair puts width
        // first and height second.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            val size = Point()
            display.getSize(size)
            deviceHeight = size.y
            deviceWidth = size.x
        } else {
            deviceHeight = display.height
            deviceWidth = display.width
        }
        return Pair(deviceWidth, deviceHeight)
    }

    fun getStatusBarHeight(context: Context): Int {
        var statusBarHeight = 0
        // Looks up the platform's status_bar_height dimension by name. The height stays 0 when the
        // id is not found.
        val resourceId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            statusBarHeight = context.resources.getDimensionPixelSize(resourceId)
        }
        return statusBarHeight
    }

    /**
     * Input is 24-hour "HHmmss" and output is "hh:mm a", so "093005" becomes "09:30 AM". Null or
     * unparsable input returns an empty string.
     */
    fun getLogistiTime(dateString: String?): String {
        // Locale.US keeps the parsing digits and the AM/PM marker in Latin form whatever the app
        // language is.
        val formatIn: SimpleDateFormat = SimpleDateFormat("HHmmss", Locale.US)
        try {
            val date = formatIn.parse(dateString)

            val formatOut: SimpleDateFormat = SimpleDateFormat("hh:mm a", Locale.US)
            return formatOut.format(date)
        } catch (e: Exception) {
            Logger.e("error when parsing trip time :"+ e)
        }
        return ""
    }

    fun getStringByLocal(context:Context, id:Int, locale:String?):String {
        val res:Resources = context.getResources();
        val conf:Configuration = res.getConfiguration();
        // A copy of the configuration is changed, so the context's own resources keep their
        // locale. Only the returned string is localized.
        val newConfig:Configuration=  Configuration(conf);
        newConfig.setLocale(Locale(locale));
        val localizedContext = context.createConfigurationContext(newConfig);
        return localizedContext.getResources().getString(id);
    }

    /**
     * Changes the process-wide default locale and updates the given resources in place, including
     * the layout direction, which becomes right-to-left for Arabic.
     */
    fun setLocale(context:Context ,locale:Locale) {
        val resources: Resources = context.resources;
        val configuration:Configuration = resources.configuration;
        Locale.setDefault(locale);

        configuration.setLocale(locale);
        configuration.setLayoutDirection(locale);
        // From N_MR1 onward the application context's resources are updated as well, so they pick
        // up the new locale too.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            val appResources: Resources = context.applicationContext.resources;
            appResources.updateConfiguration(configuration, appResources.displayMetrics);
        }
        context.resources.updateConfiguration(configuration, resources.displayMetrics);

    }

    /**
     * Same as the overload above, but the locale comes from the language stored on LogisApp.
     */
    fun getStringByLocal(context:Context, id:Int):String {
        val res:Resources = context.getResources();
        val conf:Configuration = res.getConfiguration();
        val newConfig: Configuration = Configuration(conf);
        val language =LogisApp.getInstance()!!.getLanguages();
        newConfig.setLocale(Locale(language));
        val localizedContext = context.createConfigurationContext(newConfig);
        return localizedContext.getResources().getString(id);
    }
}
