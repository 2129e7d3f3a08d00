package com.zomato.chatsdk.activities

import android.net.Uri
import android.os.Bundle
import android.widget.ImageView
import com.zomato.chatsdk.baseClasses.BaseAppCompactActivity

/** A picked image (its uri in the "image_path" extra) over the whole screen; a tap closes it. */
class ExpandedImageActivity : BaseAppCompactActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val image = ImageView(this)
        image.scaleType = ImageView.ScaleType.FIT_CENTER
        intent.getStringExtra("image_path")?.let { image.setImageURI(Uri.parse(it)) }
        image.setOnClickListener { finish() }
        setContentView(image)
    }
}
