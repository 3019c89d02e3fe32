/*
 * Shows a help screen of collapsible sections, one per phone group, each with a tappable title, an
 * ExpandableLinearLayout body and an arrow ImageView. Tapping a title toggles its body.
 * setAnimListener hooks each body so that the matching arrow turns from 0 to 180 degrees as the
 * section opens and back to 0 as it closes. createRotateAnimator builds that 300 ms turn.
 */
package pedometer.stepcounter.calorie.ui.fragments

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.github.aakira.expandablelayout.ExpandableLayoutListener
import com.github.aakira.expandablelayout.ExpandableLinearLayout
import pedometer.stepcounter.calorie.R
import pedometer.stepcounter.calorie.databinding.FragmentHelpBinding

class HelpFragment : BanneredFragment<FragmentHelpBinding>() {
    override fun getViewBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentHelpBinding {
        // The constructor reference fits the (inflater, parent, attachToParent) function type the
        // base class expects.
        return FragmentHelpBinding::inflate
    }

    override fun getBannerId(): Int {
        // Returns the id of the banner view inside this screen's layout, as the base class asks
        // for.
        return R.id.banner
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        withBinding {
            backButton.setOnClickListener {
                // When the fragment is detached, activity is null and the tap does nothing.
                activity?.onBackPressed()
            }
            // Each title toggles only its own body, so several sections can be open at once.
            samsungTenTitle.setOnClickListener {
                samsungTenLayout.toggle()
            }
            xiaomiTenTitle.setOnClickListener {
                xiaomiTenLayout.toggle()
            }
            samsungFiveTitle.setOnClickListener {
                samsungFiveLayout.toggle()
            }
            samsungSevenTitle.setOnClickListener {
                samsungSevenLayout.toggle()
            }
            huaweiTitle.setOnClickListener {
                huaweiLayout.toggle()
            }
            huaweiSevenTitle.setOnClickListener {
                huaweiSevenLayout.toggle()
            }
            xiaomiTitle.setOnClickListener {
                xiaomiLayout.toggle()
            }
            otherTitle.setOnClickListener {
                otherLayout.toggle()
            }

            // Each body must be paired with the icon under the same title, or the wrong arrow
            // would turn.
            setAnimListener(samsungTenLayout, samsungTenIV)
            setAnimListener(xiaomiTenLayout, xiaomiTenIV)
            setAnimListener(samsungFiveLayout, samsungFiveIV)
            setAnimListener(samsungSevenLayout, samsungSevenIV)
            setAnimListener(huaweiLayout, huaweiIV)
            setAnimListener(huaweiSevenLayout, huaweiSevenIV)
            setAnimListener(xiaomiLayout, xiaomiIV)
            setAnimListener(otherLayout, otherIV)
        }
    }

    // Rotates the section's arrow icon when the section starts to open or close
    private fun setAnimListener(layout: ExpandableLinearLayout, iv: ImageView) {
        layout.setListener(object : ExpandableLayoutListener {
            // The interface has six callbacks, so the ones not needed are left empty.
            override fun onAnimationStart() {
            }

            override fun onAnimationEnd() {
            }

            // Starting at pre-open makes the arrow turn while the section expands rather than
            // after it.
            override fun onPreOpen() {
                createRotateAnimator(iv, 0f, 180f).start()
            }

            override fun onPreClose() {
                createRotateAnimator(iv, 180f, 0f).start()
            }

            override fun onOpened() {
            }

            override fun onClosed() {
            }
        })
    }

    fun createRotateAnimator(target: View, from: Float, to: Float): ObjectAnimator {
        // "rotation" is animated through View.setRotation, in degrees, around the view's pivot.
        val animator = ObjectAnimator.ofFloat(target, "rotation", from, to)
        animator.duration = 300
        return animator
    }
}
