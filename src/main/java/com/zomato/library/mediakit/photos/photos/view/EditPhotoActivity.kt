/*
 * Loads one photo, rotates it a quarter turn per tap, and on done saves it as a JPEG and returns
 * both paths. The bitmap field is what the steps share: onCreate fills it, each rotate replaces it
 * with a turned copy, and done compresses whatever it then holds. A missing path or an image that
 * fails to load closes the screen without setting a result.
 */
package com.zomato.library.mediakit.photos.photos.view

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Matrix
import android.net.Uri
import android.os.Bundle
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import com.application.zomato.partner.dining.R
import com.zomato.library.mediakit.photos.crop.BitmapLoader
import java.io.File
import java.io.FileOutputStream

/**
 * Edits one photo of the preview ("original_path"): it turns a quarter at each tap of rotate, and
 * done writes the edit to a new file and hands back both paths ("original_path", "new_path").
 */
class EditPhotoActivity : AppCompatActivity() {

    private var bitmap: Bitmap? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_photo)
        val originalPath = intent.getStringExtra("original_path")
        bitmap = originalPath?.let { BitmapLoader.getScaledBitmap(Uri.parse(it), this, MAX_DIMENSION, null) }
        if (bitmap == null) {
            finish()
            return
        }
        val image = findViewById<ImageView>(R.id.edit_photo_image)
        image.setImageBitmap(bitmap)
        findViewById<android.view.View>(R.id.edit_photo_rotate).setOnClickListener {
            val source = bitmap ?: return@setOnClickListener
            // Filtering is on, and width and height swap, so a 2048x1536 image becomes 1536x2048;
            // four taps bring it back to the start.
            val matrix = Matrix().apply { postRotate(90f) }
            bitmap = Bitmap.createBitmap(source, 0, 0, source.width, source.height, matrix, true)
            image.setImageBitmap(bitmap)
        }
        findViewById<android.view.View>(R.id.edit_photo_done).setOnClickListener {
            // Uses external app storage when available, else internal storage; the timestamp keeps
            // file names from repeating from one edit to the next.
            val file = File(getExternalFilesDir(null) ?: filesDir, "edited_${System.currentTimeMillis()}.jpg")
            FileOutputStream(file).use { bitmap?.compress(Bitmap.CompressFormat.JPEG, 90, it) }
            setResult(
                Activity.RESULT_OK,
                Intent().putExtra("original_path", originalPath).putExtra("new_path", file.absolutePath)
            )
            finish()
        }
    }

    companion object {
        private const val MAX_DIMENSION = 2048
    }
}
