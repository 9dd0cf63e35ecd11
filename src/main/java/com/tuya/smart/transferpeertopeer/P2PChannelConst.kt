/*
 * Defines integer ids 0 to 3 that name the command, video, audio and image channels of a
 * peer-to-peer session.
 */
package com.tuya.smart.transferpeertopeer

/**
 * Const
 */
class P2PChannelConst {

    companion object{
        /**
         * 发送指令通道
         */
        const val COMMAND_CHANNEL = 0

        /**
         * 视频发送通道
         */
        const val VIDEO_CHANNEL = 1

        /**
         * audio通道
         */
        const val AUDIO_CHANNEL = 2

        /**
         * image通道
         */
        const val IMAGE_CHANNEL = 3
    }

}
