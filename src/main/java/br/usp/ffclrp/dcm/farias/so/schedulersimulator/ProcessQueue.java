/*
 * Base for scheduler queues. Subclasses choose where addProcess inserts, while removal always
 * takes the front element and returns null when the queue is empty.
 */
package br.usp.ffclrp.dcm.farias.so.schedulersimulator;

import java.util.ArrayList;

public abstract class ProcessQueue {
    protected ArrayList<Process> procList = new ArrayList<Process>();
 
    abstract public boolean addProcess(Process processo);
    
    public Process removeProcess() {
        if (procList.isEmpty() == true) {
            return null;
        } else {
            return procList.remove(0);
        }
    }

    /**
     * Snapshots the queue as toString strings in removal order, for display.
     */
    public String[] getProcessList() {
        String[] strArray = new String[procList.size()];
        for (int i = 0; i < procList.size(); i++) {
            strArray[i] = procList.get(i).toString();
        }
        return strArray;
    }

    public int getQueueLength() {
        return procList.size();
    }
}
