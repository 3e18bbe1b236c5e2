/*
 * Shows the privacy policy inside the WebView of the bound layout and sets up a header whose left
 * icon is a back arrow and whose title is the privacy-policy string; tapping the arrow closes the
 * screen.
 */
package com.lorralix.hcz.sensortools

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.lorralix.hcz.sensortools.databinding.ActivityPrivacyBinding

class PrivacyActivity : AppCompatActivity() {
    lateinit var binding: ActivityPrivacyBinding

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPrivacyBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // JavaScript is switched on before loadUrl, so the page's scripts can run from the first
        // load.
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.loadUrl("https://dev.cloud.example/privacy_policy/ble_app")
        binding.headView.leftIv.setImageResource(R.mipmap.back)
        binding.headView.titleTv.setText(R.string.privacy_policy)
        binding.headView.leftIv.setOnClickListener {
            finish()
        }
    }
}
