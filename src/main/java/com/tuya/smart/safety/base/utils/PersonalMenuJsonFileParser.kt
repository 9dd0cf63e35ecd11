package com.tuya.smart.safety.base.utils

/** The account and security page reads its rows from configList.json as the settings page does. */
typealias PersonalMenuJsonFileParser = com.tuya.com.personal_setting.utils.PersonalMenuJsonFileParser

typealias PersonalMenuBean = com.tuya.com.personal_setting.utils.PersonalMenuBean
