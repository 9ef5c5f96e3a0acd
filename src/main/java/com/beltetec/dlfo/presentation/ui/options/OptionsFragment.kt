/*
 * Shows one Balance option at a time from OptionsViewModel and lets the user step through the
 * options, select one, buy one and save the choice. Three view-model flows push data into the
 * bound views: the shared background image, the currently shown option, and the star balance.
 * Button clicks call back into the view model, which emits new state that redraws the views. The
 * binding exists only between onCreateView and onDestroyView, and every collector runs in the view
 * lifecycle scope, so collection is cancelled with the view.
 */
package com.beltetec.dlfo.presentation.ui.options

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.beltetec.dlfo.R
import ui.binding.FragmentOptionsBinding
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import model.Balance

class OptionsFragment : OptionsFragmentBase() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is non-null only while the fragment
     * has a view.
     */
    private var binding: FragmentOptionsBinding? = null

    /**
     * Throws if called outside that window, so every caller must run while the view exists.
     */
    private fun getBinding() = binding!!

    private val vm: OptionsViewModel by viewModels()

    private fun bindPreview(option: Balance) {
        val b = getBinding()
        b.previewImg.setImageResource(option.imageResId)
    }

    private fun bindPrice(option: Balance) {
        val b = getBinding()
        // The cost text and buy button are shown or removed together, visible only when owned
        // is false; GONE frees their layout space.
        val visible = if (!option.owned) View.VISIBLE else View.GONE
        b.buyBtn.visibility = visible
        b.costTv.visibility = visible
        b.costTv.text = option.cost.toString()
    }

    private fun bindSelectButton(option: Balance) {
        val b = getBinding()
        // The pending-option check only runs when the first condition is false
        val visibility = if (!option.owned || vm.isPendingOption(option)) {
            View.INVISIBLE
        } else {
            View.VISIBLE
        }
        b.selectBtn.visibility = visibility
    }

    /**
     * Runs on every emission of selectedOptionFlow, so the preview, price and select button always
     * reflect the same Balance.
     */
    private fun applyState(state: Balance) {
        bindPreview(option = state)
        bindPrice(option = state)
        bindSelectButton(option = state)
    }

    private fun setupObservers() {
        val b = getBinding()

        vm.sharedOptions
            .onEach { options -> b.backgroundImg.setImageResource(options.imageResId) }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        vm.selectedOptionFlow
            .onEach { selectedOption -> applyState(state = selectedOption) }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        vm.balance
            .onEach { balance -> b.starsTv.text = balance.toString() }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        b.menuBtn.setOnClickListener { onBackClick(it) }
        b.closeBtn.setOnClickListener { onCloseClick(it) }
        b.okBtn.setOnClickListener { onOkClick(it) }
        b.previousBtn.setOnClickListener { onPreviousClick(it) }
        b.nextBtn.setOnClickListener { onNextClick(it) }
        b.selectBtn.setOnClickListener { onSelectClick(b, it) }
        b.buyBtn.setOnClickListener { onBuyClick(it) }
    }

    private fun onBackClick(clicked: View) {
        findNavController().navigateUp()
    }

    private fun onCloseClick(clicked: View) {
        findNavController().navigateUp()
    }

    private fun onOkClick(clicked: View) {
        // The navigation waits for persistSelection to return; if the view is destroyed first, the
        // coroutine is cancelled.
        viewLifecycleOwner.lifecycleScope.launch {
            vm.persistSelection()
            findNavController().navigateUp()
        }
    }

    private fun onPreviousClick(clicked: View) {
        vm.selectPrevious()
    }

    private fun onNextClick(clicked: View) {
        vm.selectNext()
    }

    private fun onSelectClick(b: FragmentOptionsBinding, clicked: View) {
        // Hides the button at once rather than waiting for the next state emission.
        vm.commitPendingOption()
        b.selectBtn.visibility = View.INVISIBLE
    }

    private fun onBuyClick(clicked: View) {
        val canBuy = vm.canAfford()
        // When the view model says the balance is too low, only a short toast is shown and this
        // code requests no state change.
        if (canBuy) {
            // Process purchase
            vm.buy()
        } else {
            Toast.makeText(context, R.string.notenough, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        super.onViewCreated(view, savedInstanceState)
        setupObservers()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentOptionsBinding.inflate(inflater, container, false)
        return getBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
