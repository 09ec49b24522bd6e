/*
 * Collects a role's values under fixed keys, and report passes the whole map to the platform. Only
 * setters that were called have an entry. Calling a setter twice keeps the last value at the first
 * position. A null argument is stored as an entry with a null value.
 */
package com.belrevex.access.open.fastaccess.channel.request;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The role that the game reports, as the fields that it set.
 */
public class PlayerInfo {
    /**
     * A LinkedHashMap keeps first-insertion order, so the platform gets the keys in the order the
     * game first set them.
     */
    private final Map<String, String> fields = new LinkedHashMap<>();

    public void setRoleId(String roleId) {
        fields.put("roleId", roleId);
    }

    public void setRoleName(String roleName) {
        fields.put("roleName", roleName);
    }

    public void setRoleLevel(String roleLevel) {
        fields.put("roleLevel", roleLevel);
    }

    public void setZoneId(String zoneId) {
        fields.put("zoneId", zoneId);
    }

    public void setZoneName(String zoneName) {
        fields.put("zoneName", zoneName);
    }

    public void setServerId(String serverId) {
        fields.put("serverId", serverId);
    }

    public void setServerName(String serverName) {
        fields.put("serverName", serverName);
    }

    public void setBalance(String balance) {
        fields.put("balance", balance);
    }

    public void setVip(String vip) {
        fields.put("vip", vip);
    }

    public void setPartyName(String partyName) {
        fields.put("partyName", partyName);
    }

    public void setClassField(String classField) {
        fields.put("classField", classField);
    }

    public void setExtendAction(String extendAction) {
        fields.put("extendAction", extendAction);
    }

    public void setExtra(String extra) {
        fields.put("extra", extra);
    }

    public void setPhylum(String phylum) {
        fields.put("phylum", phylum);
    }

    /**
     * Returns the live map rather than a copy, so a setter called later also changes what a later
     * report sends.
     */
    public Map<String, String> getFields() {
        return fields;
    }
}
