/*
 * Maps the message sources a notification feature can forward onto a numeric type, a one-byte
 * value and an Android package name, with linear lookups in declaration order. Type and value
 * match for every entry up to Order, but Music and Volume use types 10000 and 10001 with bytes 16
 * and 17.
 */
package com.tuya.smart.rnplugin.tyrctblemanager.message

enum class AppPackage(var type: Int, var value: Byte, var packageName: String) {
    NONE(0, 0.toByte(), ""),
    PHONE(1, 1.toByte(), ""),
    MMS(2, 2.toByte(), ""),
    QQ(3, 3.toByte(), "com.tencent.mobileqq"),
    /**
     * QQ_TIM shares type 3 with QQ, so getAppPackage(3) returns QQ, the first match.
     */
    QQ_TIM(3, 3.toByte(), "com.tencent.tim"),
    WeChat(4, 4.toByte(), "com.tencent.mm"),
    FaceBook(5, 5.toByte(), "com.facebook.katana"),
    Messenger(6, 6.toByte(), "com.facebook.orca"),
    Twitter(7, 7.toByte(), "com.twitter.android"),
    WhatsApp(8, 8.toByte(), "com.whatsapp"),
    Instagram(9, 9.toByte(), "com.instagram.android"),
    LinkedIn(10, 10.toByte(), "com.linkedin.android"),
    Viber(11, 11.toByte(), "com.viber.voip"),
    Line(12, 12.toByte(), "jp.naver.line.android"),
    Skype(13, 13.toByte(), "com.skype.raider"),
    OutLook(14, 14.toByte(), "com.microsoft.office.outlook"),
    Order(15, 15.toByte(), "tuya.message.order"),
    Music(10000, 16.toByte(), "tuya.message.music"),
    Volume(10001, 17.toByte(), "tuya.volume");

    companion object {

        /**
         * An empty name returns NONE, the first of the three entries with an empty package name.
         * An unknown name also gives NONE.
         */
        fun getAppPackage(packageName: String): AppPackage {
            for (ap in values()) {
                if (ap.packageName == packageName) {
                    return ap
                }
            }
            return NONE
        }

        fun containsKey(packageName: String): Boolean {
            for (ap in values()) {
                if (ap.packageName == packageName) {
                    return true
                }
            }
            return false
        }

        /**
         * Unlike the name lookup, an unknown type gives null rather than NONE.
         */
        fun getAppPackage(type: Int): AppPackage? {
            for (ap in values()) {
                if (ap.type == type) {
                    return ap
                }
            }
            return null
        }
    }
}
