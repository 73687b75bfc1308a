package com.norvovia.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.evrirex.wwbs.growth.ChildGrowthFragment
import com.norvovia.R

/**
 * The launcher: hosts the growth home.
 */
class HomeActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.frameContainer, ChildGrowthFragment())
                .commit()
        }
    }
}
