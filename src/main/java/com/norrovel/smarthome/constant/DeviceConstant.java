package com.norrovel.smarthome.constant;

/**
 * 设备类型
 */
public class DeviceConstant {
    // 单路开关
    public static final String TYPE_SWITCH_ONE = "t0wsasu3";
    // 二路开关
    public static final String TYPE_SWITCH_TWO = "ywhqfbr4";
    // 三路开关
    public static final String TYPE_SWITCH_THREE = "retggam2";
    // 四路开关
    public static final String TYPE_SWITCH_FOUR = "6sbj6z03";

    // 窗帘
    public static final String TYPE_CURTAIN = "550grkojy40jodv0";
    // 沙发
    public static final String TYPE_SOFA = "f3epwxqwfifo5cm5";


    // 四路场景开关
    public static final String TYPE_SCENE_SWITCH_FOUR = "793ihaf6";
    // 语音控制
    public static final String TYPE_VOICE_CONTROL = "u0qfthzwzaxb23at";


    // 网关(以太网协议 zigbee)
    public static final String TYPE_GATEWAY_ZIGBEE_LINE = "2d7enxgwcxrtjs8g";

    // 网关(zigbee)
    public static final String TYPE_GATEWAY_ZIGBEE_LINE_001 = "avhru4qrvtovlvte";
}
