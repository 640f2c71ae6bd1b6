/*
 * View helpers. setVisible switches between VISIBLE and GONE, so a hidden view also gives up its
 * layout space. loadImage starts a Glide load tied to the activity's lifecycle.
 */
package utils

import android.app.Activity
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide

fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

/**
 * Loads the image at link into imageView, decoded as a bitmap when asBitmap is set.
 */
fun loadImage(activity: Activity, link: String, imageView: ImageView, asBitmap: Boolean) {
    val glide = Glide.with(activity)
    if (asBitmap) glide.asBitmap().load(link).into(imageView) else glide.load(link).into(imageView)
}
