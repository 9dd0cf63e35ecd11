// Stand-in for the vendor stencil's event: the user's profile (name, picture) changed.
package com.tuyasmart.stencil.event.type;

public class PersonalInfoEventModel {
}
