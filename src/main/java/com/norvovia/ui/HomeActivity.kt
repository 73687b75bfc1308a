package com.norvovia.ui

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.evrirex.wwbs.growth.ChildGrowthFragment
import com.norvovia.R
import common.AppSettings

/**
 * The launcher: hosts the growth home, with the login guidance shown over it while nobody is
 * logged in.
 */
class HomeActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.frameContainer, ChildGrowthFragment())
                .commit()
            if (!AppSettings.isLoggedIn()) startActivity(Intent(this, GuidanceActivity::class.java))
        }
    }
}
