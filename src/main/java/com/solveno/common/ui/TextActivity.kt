/*
 * Shows a title and content string taken from the launch intent by hosting a TextFragment in
 * R.id.container.
 */
package com.solveno.common.ui

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.commit

import app.util.AppUtilsKt

import studio.britefen.audioedit.R

class TextActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_text)

        // A missing extra or a null intent becomes an empty string before being forwarded.
        val title = intent?.getStringExtra("TITLE_KEY") ?: ""
        val content = intent?.getStringExtra("CONTENT_KEY") ?: ""

        // This runs only on first creation. After recreation the fragment manager restores the
        // fragment with its arguments, and adding it again would stack a duplicate.
        if (savedInstanceState == null) supportFragmentManager.commit {
            val fragment = TextFragment()
            fragment.arguments = Bundle().apply {
                putString("TITLE_KEY", title)
                putString("CONTENT_KEY", content)
            }
            add(
                R.id.container,
                fragment,
                TextFragment::class.simpleName
            )
        }
        AppUtilsKt.setupTransitions(this)
    }
}
