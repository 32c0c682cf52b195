package ru.rt.ebs.cryptosdk.presentation.customView

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import ru.rt.ebs.cryptosdk.R
import ru.rt.ebs.cryptosdk.databinding.EbsViewProgressBinding
import ru.rt.ebs.cryptosdk.entities.extensions.resolveColorAttribute
import ru.rt.ebs.cryptosdk.entities.models.CryptoSdkDesign
import ru.rt.ebs.cryptosdk.entities.models.ICryptoDesignCustomizable

/**
 * Класс кастомного элемента анимации точек
 */
class PointProgress @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs),
    ICryptoDesignCustomizable {

    /**
     * Declared before colorPoint so the three point views already exist when the init block calls
     * the colorPoint setter; inflating with this as parent attaches them to this layout.
     */
    val viewBinding = EbsViewProgressBinding.inflate(LayoutInflater.from(context), this)

    override fun applyDesign(design: CryptoSdkDesign) {
        // dataProcessingDotsColor is a color resource id, resolved here and applied through the
        // setter.
        colorPoint = ContextCompat.getColor(context, design.dataProcessingDotsColor)
    }

    /**
     * Цвет точек
     */
    var colorPoint: Int = ContextCompat.getColor(context, R.color.ebssdk_col_processing_text)
        set(value) {
            field = value
            viewBinding.viewProgressIvPointLeft.background.setTint(field)
            viewBinding.viewProgressIvPointCentre.background.setTint(field)
            viewBinding.viewProgressIvPointRight.background.setTint(field)
        }

    init {
        this.gravity = Gravity.BOTTOM
        // The declared initializer only stores a value without tinting; this assignment runs the
        // setter, so the theme attribute value is what actually tints the points.
        colorPoint = context.resolveColorAttribute(R.attr.ebssdkDataProcessingDotsColor)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // Сумма дочерних объектов должна вместиться, необходимы отступы
        val widthRequired: Int = measuredWidth
        val heightRequired: Int = measuredHeight

        val desiredW: Int = widthRequired
        val desiredH: Int = heightRequired

        // Получить спецификации ширины и высот, предоставленные
        // через спецификации размера, наложенные родителем
        val widthSize: Int = MeasureSpec.getSize(widthMeasureSpec)
        val heightSize: Int = MeasureSpec.getSize(heightMeasureSpec)

        // По умолчанию используем ширину и высоту
        // вычислена выше.
        var finalW: Int = desiredW
        var finalH: Int = desiredH

        // По умолчанию используем заданные спецификации.
        val widthSpecMode = MeasureSpec.getMode(widthMeasureSpec)

        when (widthSpecMode) {
            MeasureSpec.EXACTLY -> {
                // Строгое ограничение на ширину; это
                // все, что нам остается.
                finalW = widthSize
            }
            MeasureSpec.AT_MOST -> {
                // Предел не учитывается, используем требуемую ширину
                finalW = desiredW
            }
            MeasureSpec.UNSPECIFIED -> {
                // Мы можем полностью использовать любую переданную ширину.
                finalW = desiredW
            }
        }
        // По умолчанию используем заданные спецификации.
        val heightSpecMode = MeasureSpec.getMode(heightMeasureSpec)

        when (heightSpecMode) {
            MeasureSpec.EXACTLY -> {
                // Строгое ограничение на высоту; это
                // все, что нам остается.
                finalH = heightSize
            }
            MeasureSpec.AT_MOST -> {
                // Предел не учитывается, используем требуемую высоту
                finalH = desiredH
            }

            MeasureSpec.UNSPECIFIED -> {
                // Мы можем полностью использовать любую переданную высоту.
                finalH = desiredH
            }
        }

        // Under AT_MOST the result may exceed the parent's limit.
        setMeasuredDimension(finalW, finalH)
    }

    /**
     * Воспроизвести анимацию
     */
    fun playAnimation() {
        // List order (left, centre, right) sets each point's start offset and decides which point
        // restarts the cycle.
        val pointList = listOf(
            viewBinding.viewProgressIvPointLeft::startAnimation,
            viewBinding.viewProgressIvPointCentre::startAnimation,
            viewBinding.viewProgressIvPointRight::startAnimation
        )

        pointList.forEachIndexed { index, invoke ->

            val anim = AnimationUtils.loadAnimation(context, R.anim.ebssdk_point_animation).apply {
                // With START_DELAY 125 ms the offsets are 0, 125 and 250 ms for left, centre and
                // right.
                this.startOffset = index * START_DELAY


                setAnimationListener(object : Animation.AnimationListener {

                    override fun onAnimationEnd(animation: Animation) {
                        // После последней точки анимация запускается заново
                        if (index == pointList.lastIndex) {
                            playAnimation()
                        }
                    }

                    override fun onAnimationRepeat(animation: Animation) = Unit

                    override fun onAnimationStart(animation: Animation) = Unit
                })

            }
            invoke(anim)
        }
    }

    /**
     * Остановить анимацию
     */
    fun stopAnimation() {
        viewBinding.viewProgressIvPointLeft.clearAnimation()
        viewBinding.viewProgressIvPointCentre.clearAnimation()
        viewBinding.viewProgressIvPointRight.animation?.setAnimationListener(null)
        viewBinding.viewProgressIvPointRight.clearAnimation()
    }

    companion object {

        /**
         * Milliseconds, since it feeds Animation.startOffset.
         */
        const val START_DELAY = 125L // Время задержки точки
    }
}
