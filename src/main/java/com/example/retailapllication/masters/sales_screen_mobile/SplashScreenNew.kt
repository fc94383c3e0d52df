/*
 * Runs the first intro carousel: a ViewPager shows ImageAdapterSplashScreen pages, a Next button
 * steps through them, and a skip text jumps straight to TokenActivity. When the last page is
 * selected, the Next button gives way to a swipe track, and dragging its circle to the far end
 * opens ReferAndEarnSplashScreen. currentPage follows the selected page and feeds the self-posting
 * auto-scroll runnable on a main-thread handler, which is cancelled both by reaching the last page
 * and by onPause. Both navigation paths finish this activity.
 */
package com.example.retailapllication.masters.sales_screen_mobile

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.ViewPager

import com.example.retailapllication.R
import com.example.retailapllication.TokenActivity
import com.example.retailapllication.ImageAdapter as ImageAdapterSplashScreen

class SplashScreenNew : AppCompatActivity() {

    private lateinit var viewPager: ViewPager
    private lateinit var adapter: ImageAdapterSplashScreen
    private var currentPage = 0
    private lateinit var skipToLandingPage : TextView
    private lateinit var nextImageButton : LinearLayout
    private lateinit var nextTV : TextView
    private lateinit var swipeLayout: LinearLayout
    private lateinit var swipeCircle: FrameLayout
    private lateinit var swipeText: TextView
    /**
     * Bound to the main looper so that the posted runnable can touch the ViewPager.
     */
    private val autoScrollHandler = Handler(Looper.getMainLooper())
    private val DELAY_MILLIS: Long = 1000

    private val autoScrollRunnable = object : Runnable {
        override fun run() {
            if (::adapter.isInitialized && adapter.count > 0) {
                // Advances one page and wraps by modulo: with 4 pages, page 3 goes back to 0.
                // Re-posting itself keeps the chain alive until removeCallbacks.
                currentPage = (currentPage + 1) % adapter.count
                viewPager.setCurrentItem(currentPage, true)
                autoScrollHandler.postDelayed(this, DELAY_MILLIS)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash_screen_new)

        viewPager = findViewById(R.id.viewPager)
        skipToLandingPage = findViewById(R.id.skipToLandingPage)
        nextImageButton = findViewById(R.id.nextImageButton)
        nextTV = findViewById(R.id.nextTV)

        adapter = ImageAdapterSplashScreen(this)
        viewPager.adapter = adapter

        nextImageButton.setOnClickListener {
            // With 4 pages, taps on pages 0 to 2 advance one page, and a tap on page 3 leaves for
            // TokenActivity.
            if(viewPager.currentItem < adapter.count -1){
                viewPager.setCurrentItem(viewPager.currentItem + 1)
            }else{
                navigateToTokenActivity()
            }
        }

        skipToLandingPage.setOnClickListener {
            navigateToTokenActivity()
        }


        // This listener reads swipeLayout, which is only assigned further down, so that assignment
        // must happen before any page is selected.
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageSelected(position: Int) {
                currentPage = position
                // The last page swaps Next for the swipe track and stops auto-scroll; any other
                // page restores the Next arrow.
                if(position == adapter.count -1){
                    nextTV.text = "Finish"
                    nextTV.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.material_symbols_done,0)
                    swipeLayout.visibility = View.VISIBLE
                    nextImageButton.visibility = View.GONE
                    autoScrollHandler.removeCallbacks(autoScrollRunnable)
                }else{
                    nextTV.text = "Next"
                    swipeLayout.visibility = View.GONE
                    nextImageButton.visibility = View.VISIBLE
                    nextTV.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.svg_right_arrow,0)

                }
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })

        swipeLayout = findViewById(R.id.swipe_to_start)
        swipeCircle = findViewById(R.id.swipe_circle)
        swipeText = findViewById(R.id.swipe_text)
        autoScrollHandler.postDelayed({

        },1000)



        swipeCircle.setOnTouchListener(object : View.OnTouchListener {
            var dX = 0f
            var maxRight = 0

            override fun onTouch(v: View, event: MotionEvent): Boolean {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        // Keeps the gap between the circle's left edge and the finger, so the
                        // circle does not jump to the touch point.
                        dX = v.x - event.rawX
                        // Right limit of the track: with a 600 px track and a 100 px circle,
                        // maxRight is 484.
                        maxRight = swipeLayout.width - v.width - 16
                        return true
                    }
                    MotionEvent.ACTION_MOVE -> {
                        var newX = event.rawX + dX
                        // Clamps the drag to 0..maxRight so the circle stays inside the track.
                        if (newX < 0) newX = 0f
                        if (newX > maxRight) newX = maxRight.toFloat()
                        v.x = newX
                        return true
                    }
                    MotionEvent.ACTION_UP -> {
                        // Within 10 px of the end counts as done, so with maxRight 484 any x of
                        // 474 or more succeeds. Shorter drags slide back to 0 over 200 ms.
                        if (v.x >= maxRight - 10) {
                            // Swipe Successful
                            swipeText.text = "Started!"
                            navigateToNextScreen()
                        } else {
                            v.animate().x(0f).setDuration(200).start()
                        }
                        return true
                    }
                }
                // Other actions, such as cancel, are not consumed.
                return false
            }
        })

    }

    // After the swipe to start comes the second intro screen, whose skip leads on to TokenActivity.
    private fun navigateToNextScreen() {
        val intent = Intent(this,ReferAndEarnSplashScreen::class.java)
        startActivity(intent)
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
        finish()
    }

    private fun navigateToTokenActivity() {
        val intent = Intent(this, TokenActivity::class.java)
        startActivity(intent)
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
        finish() // prevent returning to splash
    }


    private fun startAutoScroll() {
        // Removing first keeps a single chain, so repeated calls do not stack into faster
        // scrolling.
        autoScrollHandler.removeCallbacks(autoScrollRunnable)
        autoScrollHandler.postDelayed(autoScrollRunnable, DELAY_MILLIS)
    }

    override fun onResume() {
        super.onResume()
    }
    override fun onPause() {
        super.onPause()
        // Stops the chain so that pages do not advance while the activity is hidden.
        autoScrollHandler.removeCallbacks(autoScrollRunnable)
    }
}
