package com.beltetec.dlfo.presentation.ui

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.repository.Status
import com.beltetec.dlfo.R
import com.beltetec.dlfo.presentation.viewmodel.MarsbahisViewModel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.take
import navigation.Destination

class MarsbahisActivity : UiActivityBase() {

    private val viewModel by viewModels<MarsbahisViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val frameLayout = FrameLayout(this)
        frameLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.primary))
        val logoImage = ImageView(this)
        logoImage.setImageResource(R.drawable.icon)
        logoImage.adjustViewBounds = true
        val logoLayoutParams = FrameLayout.LayoutParams(146, 146, Gravity.CENTER)
        logoImage.layoutParams = logoLayoutParams
        frameLayout.addView(logoImage)
        setContentView(frameLayout)
        viewModel.getSettings().take(1).mapLatest { resource ->
            when (resource.status) {
                Status.SUCCESS -> {
                    if (resource.data?.approve == true) {
                        viewModel.observeText().take(1).mapLatest { text ->
                            if (text.isNotEmpty()) {
                                val transaction = supportFragmentManager.beginTransaction()
                                transaction.replace(android.R.id.content, WebFragment())
                                transaction.commit()
                            } else {
                                startNextActivity()
                            }
                        }.launchIn(lifecycleScope)
                    } else {
                        startNextActivity()
                    }
                }

                Status.ERROR -> {
                    startNextActivity()
                }

                else -> Unit
            }
        }.launchIn(lifecycleScope)
    }

    private fun startNextActivity() {
        val intent = Intent(this, Destination.activityClass())
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(intent)
        finish()
    }
}
