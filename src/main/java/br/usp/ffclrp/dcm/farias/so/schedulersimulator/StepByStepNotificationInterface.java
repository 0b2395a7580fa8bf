/*
 * Adds display of the blocked process names to the scheduler's notifications.
 */
package br.usp.ffclrp.dcm.farias.so.schedulersimulator;

public interface StepByStepNotificationInterface extends NotificationInterface
{
    void displayBlockedQueue(String[] blockedNames);
}
