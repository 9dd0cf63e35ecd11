// Stand-in for the vendor uispec list's text-row click listener (no method of it is called here).
package com.tuya.smart.uispec.list.plug.text;

public interface OnTextItemClickListener {
}
