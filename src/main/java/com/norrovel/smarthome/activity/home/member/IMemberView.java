/*
 * Callback a view implements to learn that a member's info was changed.
 */
package com.norrovel.smarthome.activity.home.member;

public interface IMemberView {
    void modifyMemberInfoSucc();
}
