package com.tuya.smart.safety

/** The account and security page's routes, named as the settings page names its own. */
typealias SafetyRouteConstants = com.tuya.com.personal_setting.SettingRouterConstants
