// Stand-in for the vendor app shell's service registry, with its default family service.
package com.tuya.smart.api.service;

import com.tuya.smart.commonbiz.bizbundle.family.api.AbsBizBundleFamilyService;

import java.util.HashMap;
import java.util.Map;

public class MicroServiceManager {
    private static MicroServiceManager instance;
    private final Map<String, Object> services = new HashMap<>();

    private MicroServiceManager() {
        services.put(AbsBizBundleFamilyService.class.getName(), new FamilyService());
    }

    public static synchronized MicroServiceManager getInstance() {
        if (instance == null) instance = new MicroServiceManager();
        return instance;
    }

    @SuppressWarnings("unchecked")
    public <T> T findServiceByInterface(String className) {
        return (T) services.get(className);
    }

    private static class FamilyService extends AbsBizBundleFamilyService {
        private long homeId;
        private String homeName;

        @Override
        public void shiftCurrentFamily(long homeId, String homeName) {
            this.homeId = homeId;
            this.homeName = homeName;
        }

        @Override
        public long getCurrentHomeId() {
            return homeId;
        }
    }
}
