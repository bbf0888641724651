/*
 * Stateless screen helpers that turn a language code into a capitalized display name, pick image
 * urls by type or template, read a route's url, style the status bar and compute rounded
 * percentages. Missing images or invalid routes yield an empty string rather than null.
 */
package com.veltavo.plus.presentation.utils

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.WindowManager
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import com.veltavo.luna.core.models.data.Image
import com.veltavo.luna.core.models.data.Route
import com.veltavo.plus.presentation.heroes.models.HeroLayoutType
import com.veltavo.plus.presentation.list.models.ListShowModel
import com.veltavo.plus.ui.components.factories.contentgrid.ContentGridStyle
import java.util.Locale
import kotlin.math.roundToInt

/** The screens' view helpers: language names, logo and image urls, status bar colours, percentages. */
object ViewHelpers {

fun getLocalizedLanguageName(languageCode: String): String {
	val locale = Locale.forLanguageTag(languageCode)
	// With an English default locale, "fr" gives "French", which becomes "french" and then
	// "French"; an unknown code gives an empty name that is returned unchanged.
	val displayName = locale.displayLanguage.lowercase(Locale.ROOT)
	return if (displayName.isNotEmpty()) {
		displayName[0].toString().uppercase(Locale.ROOT) + displayName.substring(1)
	} else {
		displayName
	}
}

fun getFirstImageUrl(images: List<Image>) = images.firstOrNull()?.url ?: ""

fun getAttributionLogoUrl(images: List<Image>): String {
	return images.firstOrNull { it.type == "logo_attribution" }?.url ?: ""
}

fun getGrayscaleLogoUrl(images: List<Image>): String {
	return images.firstOrNull { it.type == "logo_grayscale" }?.url ?: ""
}

fun getLogoUrlForTemplate(templateId: String, images: List<Image>): String {
	// Primary and secondary hero layouts use the attribution logo, and every other template uses
	// the grayscale one.
	return when (templateId) {
		HeroLayoutType.PRIMARY.id, HeroLayoutType.SECONDARY.id -> getAttributionLogoUrl(images)
		else -> getGrayscaleLogoUrl(images)
	}
}

fun getContentGridLogoUrl(templateId: String, images: List<Image>): String {
	// Both poster grid styles take the attribution logo, and all other styles take the grayscale
	// one.
	return when (templateId) {
		ContentGridStyle.POSTER_SECONDARY.value, ContentGridStyle.POSTER_PRIMARY.value -> getAttributionLogoUrl(images)
		else -> getGrayscaleLogoUrl(images)
	}
}

fun getRouteUrl(route: Route): String {
	return when (route) {
		is Route.Invalid -> ""
		is Route.Valid -> route.url
		else -> ""
	}
}

fun getPosterWithLogoUrl(images: List<Image>): String {
	return images.firstOrNull { it.type == "poster_with_logo" }?.url.orEmpty()
}

fun getFirstTagName(context: Context, model: ListShowModel): String? {
	return model.badges?.firstOrNull()?.name
}

@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
fun Activity.setTransparentStatusBar() {
	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
		// Reset previous flags
		window.apply {
			// The translucent flag is cleared so the colour set below takes effect, and
			// layout-fullscreen lets content draw under the bar.
			clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
			decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
			statusBarColor = Color.TRANSPARENT
		}
	}
}

@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
fun setStatusBarColor(activity: androidx.appcompat.app.AppCompatActivity, colorRes: Int) {
	with(activity.window) {
		clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
		// Without this flag the window does not draw the statusBarColor background.
		addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
		decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
		statusBarColor = ContextCompat.getColor(context, colorRes)
	}
}

fun percentOf(a: Int, b: Int) = calculatePercentage(a.toLong(), b.toLong())

fun calculatePercentage(a: Long, b: Long): Int {
	// A zero divisor gives 0; otherwise the float ratio is rounded, so 1 of 3 gives 33.33 and then
	// 33, and 2 of 3 gives 67.
	return if (b == 0L) 0 else (a * 1f / b * 100).roundToInt()
}
}
