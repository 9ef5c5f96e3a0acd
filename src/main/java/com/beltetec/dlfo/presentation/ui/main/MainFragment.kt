/*
 * Runs the main menu. The wallpaper in use is the background, and the buttons open the play or
 * options screen, show the privacy policy in an outside app, or close the activity.
 */
package com.beltetec.dlfo.presentation.ui.main

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.beltetec.dlfo.R
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ui.binding.FragmentMainBinding

class MainFragment : MainFragmentBase() {

    /**
     * Set only between onCreateView and onDestroyView; the !! reads throw outside that span.
     */
    private var binding: FragmentMainBinding? = null

    private val viewModel by viewModels<MainViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentMainBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val b = binding!!
        // Collected in the view's lifecycle scope, so collection stops when the view is destroyed
        // and never touches a released binding. A StateFlow gives its current value first, so the
        // background is set at once.
        viewModel.sharedStateFlow
            .onEach { b.backgroundImg.setImageResource(it.backgroundRes) }
            .launchIn(viewLifecycleOwner.lifecycleScope)
        b.playBtn.setOnClickListener { findNavController().navigate(R.id.playFragment) }
        b.optionsBtn.setOnClickListener { findNavController().navigate(R.id.optionsFragment) }
        b.exitBtn.setOnClickListener { requireActivity().finish() }
        b.privacyPolicyBtn.setOnClickListener {
            // ACTION_VIEW lets the system choose which app opens the policy address.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.privacy_policy_url))))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference lets the old view hierarchy be released while the fragment stays
        // on the back stack.
        binding = null
    }
}
