// Stand-in for the vendor home SDK's scene condition bean (only named as a list element type).
package com.tuya.smart.home.sdk.bean.scene;

import java.io.Serializable;

public class SceneCondition implements Serializable {
}
