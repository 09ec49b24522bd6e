/*
 * Each constant's name is sent to the platform as the event string when report is called.
 */
package com.belrevex.access.open.fastaccess.channel.request;

/**
 * The role events that the game reports.
 */
public enum EventType {
    CreateRole,
    EnterServer,
    LevelUp,
    CustomerAction
}
