/*
 * Shows a WebView created in code, with no layout file, loading the address from the activity's
 * MarsbahisViewModel.
 */
package com.beltetec.dlfo.presentation.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.activityViewModels
import com.beltetec.dlfo.presentation.viewmodel.MarsbahisViewModel

/** Shows the address that the gate screen's view model holds. */
class WebFragment : FragmentInjectionBase() {

    /**
     * activityViewModels returns the instance owned by the hosting activity, so this fragment
     * reads the state that the gate screen's view model already holds.
     */
    private val viewModel by activityViewModels<MarsbahisViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = WebView(requireContext()).apply {
        // A plain WebViewClient keeps link navigation inside this WebView instead of passing it to
        // another app.
        webViewClient = WebViewClient()
        loadUrl(viewModel.currentText)
    }
}
