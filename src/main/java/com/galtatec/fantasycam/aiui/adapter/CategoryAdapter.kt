/*
 * Shows a fixed list of five Chinese category labels in a RecyclerView, one text row each. The
 * list is immutable, so the item count and contents never change after construction.
 */
package com.galtatec.fantasycam.aiui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.galtatec.fantasycam.R

class CategoryAdapter : RecyclerView.Adapter<CategoryAdapter.ViewHolder>() {

    private val categories = listOf("模板", "滤镜", "调色", "贴纸", "文字")

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        // item_simple_text must contain a TextView with android.R.id.text1; the !! makes a layout
        // without it fail when the holder is created, not later at bind.
        val textView: TextView = view.findViewById(android.R.id.text1)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_simple_text, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int = categories.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.textView.text = categories[position]
    }
}
