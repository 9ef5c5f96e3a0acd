/*
 * Runs a catch game in which stars and fruit fall down a container and a draggable player image
 * catches them. A ValueAnimator set to repeat without end calls updateFalling once per animation
 * frame. That method moves every falling view, reports catches to PlayViewModel, removes spent
 * views and spawns new ones. In the other direction, the view model's uiStateFlow feeds
 * handleState, which shows one panel and starts, pauses or resumes the animator, while other flows
 * update score, stars, lives and images. The falling views, tick counters and fall speed live in
 * fields that startGame resets before asking the view model for the next round.
 */
package com.beltetec.dlfo.presentation.ui.play

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.graphics.Rect
import android.graphics.RectF
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import androidx.annotation.DrawableRes
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.beltetec.dlfo.R
import ui.binding.FragmentPlayBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlin.math.roundToInt
import kotlin.random.Random

class PlayFragment : PlayFragmentBase() {

    private var _binding: FragmentPlayBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    private val viewModel by viewModels<PlayViewModel>()

    /**
     * The animated value itself is never read; the update callback serves only as a per-frame
     * tick, and INFINITE keeps the ticks coming until pause or cancel.
     */
    private val animator = ValueAnimator.ofFloat(0.1f).apply {
        repeatCount = ValueAnimator.INFINITE
        addUpdateListener {
            updateFalling()
        }
    }
    /**
     * Seeded from the clock so spawn positions and spawn choices differ each time the fragment is
     * created.
     */
    private val random = Random(System.currentTimeMillis())

    private val starViews = mutableListOf<View>()
    /**
     * Each fruit view maps to the drawable it shows, so a catch can be checked against the current
     * chest set with isDifferentFruit.
     */
    private val fruitViews = mutableMapOf<View, Int>()

    /**
     * Frames counted since the last spawn action; a spawn happens once it reaches (50 *
     * speedFactor).toInt().
     */
    private var fruitTicks = 0
    /**
     * Frames counted since the last resetChestSet call, compared against (2400 *
     * speedFactor).toInt().
     */
    private var starTicks = 0
    /**
     * Pixels added to every falling view's y on each frame; it grows slightly each frame, so the
     * game speeds up.
     */
    private var fallSpeed = 9.75f
    private var tickCount = 0
    /**
     * Always 9.75 / fallSpeed, so it stays at or below 1 while fallSpeed is at least 9.75; it
     * scales both spawn thresholds.
     */
    private var speedFactor = 1f

    private fun showLifeChest() {
        with(binding) {
            game.root.visibility = View.GONE
            chest.root.visibility = View.GONE
            chestStars.root.visibility = View.GONE
            chestEmpty.root.visibility = View.GONE
            complete.root.visibility = View.GONE
            chestLife.root.visibility = View.VISIBLE
            // This panel's count is fixed at one; it does not come from the state.
            chestLife.countTv.text = "1"
        }
    }

    private fun showEmptyChest() {
        with(binding) {
            game.root.visibility = View.GONE
            chest.root.visibility = View.GONE
            chestLife.root.visibility = View.GONE
            chestStars.root.visibility = View.GONE
            chestEmpty.root.visibility = View.VISIBLE
            complete.root.visibility = View.GONE
        }
    }

    private fun showStarsReward(state: UiState.ChestStars) {
        with(binding) {
            game.root.visibility = View.GONE
            chest.root.visibility = View.GONE
            chestLife.root.visibility = View.GONE
            chestEmpty.root.visibility = View.GONE
            complete.root.visibility = View.GONE
            chestStars.root.visibility = View.VISIBLE
            chestStars.countTv.text = state.amount.toString()
        }
    }

    private fun showBuyChest(state: UiState.GameOver) {
        with(binding) {
            // The game stops moving while the offer is shown; nothing falls or gets caught behind
            // the panel.
            animator.pause()
            game.root.visibility = View.GONE
            chestLife.root.visibility = View.GONE
            chestStars.root.visibility = View.GONE
            chestEmpty.root.visibility = View.GONE
            complete.root.visibility = View.GONE
            chest.root.visibility = View.VISIBLE
            chest.costTv.text = state.bonus.toString()
            // The listener is set again on each GameOver state, so it always holds the latest
            // bonus as both the price checked and the amount passed to openChest.
            chest.yesBtn.setOnClickListener {
                if (viewModel.canAfford(state.bonus)) {
                    viewModel.openChest(state.bonus)
                } else {
                    Toast.makeText(
                        context,
                        R.string.notenough,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }

    private fun showComplete(state: UiState.Complete) {
        with(binding) {
            game.root.visibility = View.GONE
            chest.root.visibility = View.GONE
            chestLife.root.visibility = View.GONE
            chestStars.root.visibility = View.GONE
            chestEmpty.root.visibility = View.GONE
            complete.root.visibility = View.VISIBLE
            complete.countTv.text = state.score.toString()
            complete.starsTv.text = state.stars.toString()
        }
    }

    private fun startGame(): Boolean {
        with(binding) {
            playBtn.visibility = View.GONE
            pauseBtn.visibility = View.VISIBLE
            game.root.visibility = View.VISIBLE
            chest.root.visibility = View.GONE
            chestLife.root.visibility = View.GONE
            chestStars.root.visibility = View.GONE
            chestEmpty.root.visibility = View.GONE
            complete.root.visibility = View.GONE
            // Views and collections from a previous round are dropped so no stale fruit or star
            // survives into the new one.
            game.container.removeAllViews()
            fruitViews.clear()
            starViews.clear()
            fruitTicks = 0
            // Starting at 2400 makes the very first frame reach the star threshold, since
            // speedFactor is at most 1, so resetChestSet runs at once.
            starTicks = 2400
            fallSpeed = 9.75f
            tickCount = 0
            // Posting waits until layout has measured the views, so the widths are real. For
            // example, a root 1080 wide and a player 200 wide give x = 440, which centres the
            // player. prepareNextRound is called only after that.
            return root.post {
                with(game) {
                    playerImg.x = root.width / 2f - playerImg.width / 2f
                }
                viewModel.prepareNextRound()
            }
        }
    }

    private fun pauseGame() {
        with(binding) {
            playBtn.visibility = View.GONE
            pauseBtn.visibility = View.VISIBLE
            game.root.visibility = View.VISIBLE
            chest.root.visibility = View.GONE
            chestLife.root.visibility = View.GONE
            chestStars.root.visibility = View.GONE
            chestEmpty.root.visibility = View.GONE
            complete.root.visibility = View.GONE
            // The sets above are followed by these two, so the play button ends up visible and the
            // pause button hidden.
            playBtn.visibility = View.VISIBLE
            pauseBtn.visibility = View.GONE
            animator.pause()
        }
    }

    private fun resumeGame() {
        with(binding) {
            playBtn.visibility = View.GONE
            pauseBtn.visibility = View.VISIBLE
            game.root.visibility = View.VISIBLE
            chest.root.visibility = View.GONE
            chestLife.root.visibility = View.GONE
            chestStars.root.visibility = View.GONE
            chestEmpty.root.visibility = View.GONE
            complete.root.visibility = View.GONE
            playBtn.visibility = View.GONE
            pauseBtn.visibility = View.VISIBLE
            animator.start()
        }
    }

    private fun updateLives(lives: Int) {
        with(binding) {
            // INVISIBLE rather than GONE keeps each icon's space, so the remaining icons do not
            // shift. For example, lives = 2 hides only life3Img.
            life1Img.visibility = if (lives >= 1) View.VISIBLE else View.INVISIBLE
            life2Img.visibility = if (lives >= 2) View.VISIBLE else View.INVISIBLE
            life3Img.visibility = if (lives >= 3) View.VISIBLE else View.INVISIBLE
        }
    }

    override fun onResume() {
        super.onResume()
        // Posted so the check runs after the view is laid out; the animator restarts only if the
        // view model reports a running game.
        binding.root.post {
            if (viewModel.isPlaying()) {
                animator.start()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        animator.pause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        super.onViewCreated(view, savedInstanceState)
        setupCollectors()
        setupDragging()
        bindClickListeners()
    }

    /**
     * The same star count is written into every panel, so whichever panel is visible shows the
     * current value.
     */
    private fun setStarsText(text: String) {
        with(binding) {
            game.scoreTv.text = text
            chest.starsTv.text = text
            chestLife.starsTv.text = text
            chestStars.starsTv.text = text
            chestEmpty.starsTv.text = text
            complete.scoreTv.text = text
        }
    }

    private fun handleState(state: UiState) {
        when (state) {
            // Ready leads to startGame, which itself calls prepareNextRound once layout is done.
            UiState.Ready -> startGame()
            UiState.Playing -> resumeGame()
            UiState.Paused -> pauseGame()
            is UiState.GameOver -> showBuyChest(state)
            UiState.ChestLife -> showLifeChest()
            is UiState.ChestStars -> showStarsReward(state)
            UiState.ChestNothing -> showEmptyChest()
            is UiState.Complete -> showComplete(state)
        }
    }

    private fun bindClickListeners() {
        with(binding) {
            menuBtn.setOnClickListener {
                findNavController().popBackStack()
            }
            playBtn.setOnClickListener {
                viewModel.prepareNextRound()
            }
            pauseBtn.setOnClickListener {
                viewModel.pause()
            }
            with(chest) {
                noBtn.setOnClickListener {
                    viewModel.finishGame()
                }
                closeBtn.setOnClickListener {
                    viewModel.finishGame()
                }
                okBtn.setOnClickListener {
                    viewModel.finishGame()
                }
            }
            with(chestLife) {
                // All three buttons on the life chest lead to addBonus, while the star and empty
                // chests below lead to finishGame.
                continueBtn.setOnClickListener {
                    viewModel.addBonus()
                }
                closeBtn.setOnClickListener {
                    viewModel.addBonus()
                }
                okBtn.setOnClickListener {
                    viewModel.addBonus()
                }
            }
            with(chestStars) {
                continueBtn.setOnClickListener {
                    viewModel.finishGame()
                }
                closeBtn.setOnClickListener {
                    viewModel.finishGame()
                }
                okBtn.setOnClickListener {
                    viewModel.finishGame()
                }
            }
            with(chestEmpty) {
                continueBtn.setOnClickListener {
                    viewModel.finishGame()
                }
                closeBtn.setOnClickListener {
                    viewModel.finishGame()
                }
                okBtn.setOnClickListener {
                    viewModel.finishGame()
                }
            }
            with(complete) {
                skipFruitBtn.setOnClickListener {
                    viewModel.resetGame()
                }
                skipStarBtn.setOnClickListener {
                    viewModel.resetGame()
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentPlayBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Each collector is launched in the view lifecycle scope, so all of them stop when the view is
     * destroyed. Only the Job of the last one is returned.
     */
    private fun setupCollectors(): Job = with(binding) {
        viewModel.sharedStateFlow.onEach {
            backgroundImg.setImageResource(it.backgroundRes)
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.starCountFlow.onEach {
            setStarsText(it.toString())
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.scoreFlow.onEach {
            currentScoreTv.text = it.toString()
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.recordFlow.onEach {
            complete.affordableTv.text = it.toString()
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.uiStateFlow.onEach {
            handleState(it)
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.livesFlow.onEach {
            updateLives(it)
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        // One chest set drives two images: the player image and the life icon.
        viewModel.chestSetFlow.onEach {
            with(game) {
                playerImg.setImageResource(it.playerRes)
            }
        }.onEach {
            with(game) {
                lifeIcon.setImageResource(it.fruitRes)
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupDragging() = with(binding.game) {
        // Captured by the listener, so it carries the last pointer x from one touch event to the
        // next.
        var prevX = 0f
        val rect = Rect()
        root.setOnTouchListener { _, e ->
            when (e.action) {
                MotionEvent.ACTION_DOWN -> {
                    // The global visible rect is in screen coordinates, which is why it is tested
                    // against rawX and rawY. This rejects gestures that start outside the player.
                    playerImg.getGlobalVisibleRect(rect)
                    val rectf = RectF(rect)
                    if (!rectf.contains(e.rawX, e.rawY)) return@setOnTouchListener false
                    prevX = e.x
                }
                MotionEvent.ACTION_MOVE -> {
                    // Only differences of x are used, so it does not matter that e.x is relative
                    // to the root rather than the screen.
                    val dx = e.x - prevX
                    playerImg.x += dx
                    prevX = e.x
                }
            }
            true
        }
    }

    private fun addFruitView(@DrawableRes resId: Int): Int? {
        with(binding.game) {
            val fruit = ImageView(context).apply {
                layoutParams = fruitParams

                // Starts one view height above the top so it slides into view. Its x is random
                // within the width that keeps it fully inside, for example [0, 926) for a
                // container 1080 wide and a view 154 wide.
                y = -layoutParams.height.toFloat()
                x = (container.width - layoutParams.width) * random.nextFloat()
                setImageResource(resId)
            }
            container.addView(fruit)
            return fruitViews.put(fruit, resId)
        }
    }

    private fun addStarView(): Boolean {
        with(binding.game) {
            val star = ImageView(context).apply {
                layoutParams = starParams

                y = -layoutParams.height.toFloat()
                x = (container.width - layoutParams.width) * random.nextFloat()
                setImageResource(R.drawable.star)
            }
            container.addView(star)
            return starViews.add(star)
        }
    }

    private fun updateFalling() {
        with(binding.game) {
            for (star in starViews)
                star.y += fallSpeed
            for (fruit in fruitViews)
                fruit.key.y += fallSpeed

            // filter builds a new collection, so views can be removed from starViews and the
            // container without changing the list while it is being iterated.
            starViews.filter {
                it.isOverlapping(playerImg)
            }.onEach {
                viewModel.nextPendingStar()
            }.also { caughtStars ->
                caughtStars.forEach { star -> container.removeView(star) }

                starViews.removeAll(caughtStars)
            }

            // A caught fruit is either matching, which raises the score, or different, which costs
            // a life. The two passes are exclusive. Fruit removed in the first pass is gone
            // before the second filter runs.
            fruitViews.filter {
                it.key.isOverlapping(playerImg) && !viewModel.isDifferentFruit(it.value)
            }.onEach {
                viewModel.nextScore()
            }.also { caughtFruits ->
                caughtFruits.forEach { container.removeView(it.key) }

                caughtFruits.forEach { fruitViews.remove(it.key) }
            }

            fruitViews.filter {
                it.key.isOverlapping(playerImg) && viewModel.isDifferentFruit(it.value)
            }.onEach {
                viewModel.loseLife()
            }.also { caughtFruits ->
                caughtFruits.forEach { container.removeView(it.key) }

                caughtFruits.forEach { fruitViews.remove(it.key) }
            }

            // y greater than the container height means the top edge has passed the bottom, so the
            // view is fully out of sight.
            starViews.filter {
                it.y > container.height
            }.also { oldStarViews ->
                oldStarViews.forEach { container.removeView(it) }

                starViews.removeAll(oldStarViews)
            }

            fruitViews.filter {
                it.key.y > container.height
            }.also { oldFruitViews ->
                oldFruitViews.forEach { container.removeView(it.key) }

                oldFruitViews.forEach { fruitViews.remove(it.key) }
            }

            // A spawn needs threshold + 1 frames: 51 frames at the start. Once fallSpeed reaches
            // 19.75, speedFactor is about 0.494 and the threshold drops to 24.
            if (fruitTicks >= (50 * speedFactor).toInt()) {
                fruitTicks = 0
                // Picks nextFruit or nextStar with equal chance; either may add nothing when its
                // cap is reached.
                spawnAction()
            } else {
                fruitTicks += 1
            }

            // At speedFactor 1 this fires every 2401 frames; at about 0.494 the threshold drops to
            // 1184.
            if (starTicks >= (2400 * speedFactor).toInt()) {
                starTicks = 0
                viewModel.resetChestSet()
            } else {
                starTicks += 1
            }

            tickCount++

            fallSpeed += 0.00390625f

            // Spawn intervals shrink as the fall speed grows
            speedFactor = 9.75f / fallSpeed
        }
    }

    /**
     * Both rects are in screen coordinates, so views with different parents can be compared.
     * intersect returns true only when the rects overlap, and it overwrites first, which is a
     * throwaway.
     */
    private fun View.isOverlapping(another: View): Boolean {
        val first = Rect()
        val second = Rect()
        getGlobalVisibleRect(first)
        another.getGlobalVisibleRect(second)
        return first.intersect(second)
    }

    private fun nextFruit() {
        // At most five fruit fall at once; the drawable comes from a randomly chosen chest set.
        if (fruitViews.size < 5)
            addFruitView(
                chestSets().random().fruitRes
            )
    }

    private fun nextStar() {
        // At most three stars fall at once.
        if (starViews.size < 3)
            addStarView()
    }

    private val spawnActions = listOf<() -> Unit>(
        ::nextFruit,
        ::nextStar
    )

    /**
     * Lazy because converting dp needs resources, which are available only once the fragment is
     * attached.
     */
    private val fruitParams by lazy { ViewGroup.LayoutParams(56.dpToPx, 56.dpToPx) }
    private val starParams by lazy { ViewGroup.LayoutParams(36.dpToPx, 36.dpToPx) }

    /**
     * A getter, so each read makes a fresh random pick using the seeded generator.
     */
    private val spawnAction get() = spawnActions.random(random)

    private val Int.dpToPx get() = toFloat().dpToPx
    /**
     * Converts from density-independent pixels to pixels and rounds; for example, 56 dp at density
     * 3 gives 168 px.
     */
    private val Float.dpToPx
        get() = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            this,
            resources.displayMetrics
        ).roundToInt()

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancelled before the binding is cleared, so updateFalling, which reads the binding,
        // cannot run against a null binding.
        animator.cancel()
        _binding = null
    }

    companion object
}
