package com.tuya.smart.personal

/** The "me" and account pages' routes, named as the settings page names its own. */
typealias RouterConstants = com.tuya.com.personal_setting.SettingRouterConstants
