/*
 * Shows an FAQ page bundled with the app in a WebView with JavaScript enabled, reusing the privacy
 * screen's layout binding, and the header's back icon closes the activity.
 */
package com.lorralix.hcz.sensortools

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.lorralix.hcz.sensortools.databinding.ActivityPrivacyBinding

class FqaActivity : AppCompatActivity() {
    lateinit var binding: ActivityPrivacyBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPrivacyBinding.inflate(layoutInflater)
        setContentView(binding.root)
        with(binding.webView) {
             settings.javaScriptEnabled = true
            loadUrl("file:///android_asset/sensor_tools_faq.html")
        }

        binding.headView.leftIv.setImageResource(R.mipmap.back)
        binding.headView.titleTv.setText(R.string.fqa)
        binding.headView.leftIv.setOnClickListener {
            finish()
        }
    }
}
