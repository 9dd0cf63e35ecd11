// Stand-in for the vendor app shell's service registry, with the shell's default services.
package com.tuya.smart.api.service;

import android.util.Log;

import com.tuya.smart.commonbiz.api.AbsDeviceService;
import com.tuya.smart.commonbiz.api.family.AbsFamilyService;
import com.tuya.smart.commonbiz.bizbundle.family.api.AbsBizBundleFamilyService;
import com.tuya.smart.panelcaller.api.AbsPanelCallerService;
import com.tuya.smart.personalcenter.api.PersonalService;
import com.tuya.smart.statapi.StatService;
import com.tuya.smart.tuyamall.api.TuyaMallService;

import java.util.HashMap;
import java.util.Map;

public class MicroServiceManager {
    private static MicroServiceManager instance;
    private final Map<String, Object> services = new HashMap<>();

    private MicroServiceManager() {
        services.put(AbsBizBundleFamilyService.class.getName(), new FamilyService());
        // the vendor modules' host services
        services.put(AbsFamilyService.class.getName(), new AbsFamilyService() {
        });
        services.put(AbsDeviceService.class.getName(), new AbsDeviceService() {
        });
        services.put(AbsPanelCallerService.class.getName(), new AbsPanelCallerService() {
        });
        services.put(PersonalService.class.getName(), new PersonalService() {
        });
        services.put(TuyaMallService.class.getName(), new TuyaMallService() {
        });
        // Events here only go to the log, whereas the vendor statistics service records them for
        // upload.
        services.put(StatService.class.getName(), new StatService() {
            @Override
            public void event(String eventId) {
                event(eventId, null);
            }

            @Override
            public void event(String eventId, Map<String, String> params) {
                Log.i("StatService", eventId + (params == null ? "" : " " + params));
            }
        });
    }

    public static synchronized MicroServiceManager getInstance() {
        if (instance == null) instance = new MicroServiceManager();
        return instance;
    }

    /** The shell registers each module's service under the name of the interface it implements. */
    public void registerService(String className, Object service) {
        services.put(className, service);
    }

    @SuppressWarnings("unchecked")
    public <T> T findServiceByInterface(String className) {
        return (T) services.get(className);
    }

    private static class FamilyService extends AbsBizBundleFamilyService {
        private long homeId;

        @Override
        public void shiftCurrentFamily(long homeId, String homeName) {
            this.homeId = homeId;
        }

        @Override
        public long getCurrentHomeId() {
            return homeId;
        }
    }
}
