package com.fennelor.news.presenter.ui.league

import androidx.appcompat.app.AppCompatActivity

class LeagueActivity : AppCompatActivity()
