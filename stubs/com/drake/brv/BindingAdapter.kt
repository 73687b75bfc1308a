// Stand-in for the BRV RecyclerView adapter library (com.drake.brv), which no registry here serves.
// It holds only the members the app's list screens call: item types registered by layout or by a
// block, onCreate / onBind / onClick hooks, the models, and a view holder with its model and binding.
package com.drake.brv

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import java.lang.reflect.Modifier
import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlin.reflect.typeOf

class BindingAdapter : RecyclerView.Adapter<BindingAdapter.BindingViewHolder>() {

    /** Item layout by model class. */
    val typePool = mutableMapOf<KType, Any.(Int) -> Int>()

    /** Item layout by interface the model implements. */
    val interfacePool = mutableMapOf<KType, Any.(Int) -> Int>()

    private var onCreate: (BindingViewHolder.(viewType: Int) -> Unit)? = null
    private var onBind: (BindingViewHolder.() -> Unit)? = null
    private val clickListeners = mutableMapOf<Int, BindingViewHolder.(viewId: Int) -> Unit>()

    var models: List<Any?>? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    inline fun <reified M> addType(layout: Int) {
        addType<M> { layout }
    }

    @Suppress("UNCHECKED_CAST")
    inline fun <reified M> addType(noinline block: M.(position: Int) -> Int) {
        val pool = if (Modifier.isInterface(M::class.java.modifiers)) interfacePool else typePool
        pool[typeOf<M>()] = block as Any.(Int) -> Int
    }

    fun onCreate(block: BindingViewHolder.(viewType: Int) -> Unit) {
        onCreate = block
    }

    fun onBind(block: BindingViewHolder.() -> Unit) {
        onBind = block
    }

    fun onClick(vararg id: Int, block: BindingViewHolder.(viewId: Int) -> Unit) {
        id.forEach { clickListeners[it] = block }
    }

    override fun getItemCount(): Int = models?.size ?: 0

    override fun getItemViewType(position: Int): Int {
        val model = models?.get(position) ?: error("No model at position $position")
        val block = typePool.entries.firstOrNull { classOf(it.key) == model.javaClass }?.value
            ?: interfacePool.entries.firstOrNull { classOf(it.key)?.isInstance(model) == true }?.value
            ?: error("No item type registered for ${model.javaClass.name}")
        return model.block(position)
    }

    private fun classOf(type: KType): Class<*>? = (type.classifier as? KClass<*>)?.java

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        val holder = BindingViewHolder(itemView)
        onCreate?.invoke(holder, viewType)
        clickListeners.forEach { (id, block) ->
            val target = if (itemView.id == id) itemView else itemView.findViewById(id)
            target?.setOnClickListener { holder.block(id) }
        }
        return holder
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        holder._data = models?.get(position)
        onBind?.invoke(holder)
    }

    inner class BindingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /** The model bound to this row. */
        var _data: Any? = null

        /** The row's binding, made on first request. */
        var viewBinding: ViewBinding? = null

        inline fun <reified M> getModelOrNull(): M? = _data as? M

        inline fun <reified B : ViewBinding> getBindingOrNull(): B? {
            if (viewBinding == null) {
                viewBinding = try {
                    B::class.java.getMethod("bind", View::class.java).invoke(null, itemView) as B
                } catch (e: ReflectiveOperationException) {
                    null
                }
            }
            return viewBinding as? B
        }
    }
}
