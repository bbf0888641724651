package com.veltavo.plus.ui.components.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.viewbinding.ViewBinding

/**
 * Base class that handles setting a click listener and emitting the click events through a LiveData,
 * where each element is a product of a click interaction.
 * */
abstract class BaseClickableView<T, VB : ViewBinding> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    BindingFrameLayout<T, VB>(context, attrs, defStyleAttr) {
    private val onClick by lazy { View.OnClickListener { clickEventStream.value = getModelOnClick() } }
    /**
     * Building the stream also installs the click listener, so clicks are only handled after the
     * stream is first accessed.
     */
    private val clickEventStream: MutableLiveData<Any> by lazy {
        setOnClickListener(onClick)
        MutableLiveData<Any>()
    }

    /**
     * Subclasses override this to choose what each click emits; by default it is a new plain
     * object.
     */
    open fun getModelOnClick(): Any = Object()
}
