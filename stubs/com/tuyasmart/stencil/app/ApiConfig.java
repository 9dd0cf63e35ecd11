// Stand-in for the vendor stencil library's server configuration: which environment the app talks to.
package com.tuyasmart.stencil.app;

public class ApiConfig {
    public enum EnvConfig { ONLINE, PREVIEW, DAILY }
}
