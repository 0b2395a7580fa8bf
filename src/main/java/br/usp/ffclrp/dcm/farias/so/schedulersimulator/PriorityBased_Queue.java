/*
 * Keeps ready processes sorted by ascending priority number, so removeProcess, which takes index
 * 0, yields the smallest number first.
 */
package br.usp.ffclrp.dcm.farias.so.schedulersimulator;

public class PriorityBased_Queue extends ProcessQueue {
    public boolean addProcess(Process processo) {
        boolean ret = false;
        
        if (procList.isEmpty()) {
            return procList.add(processo);
        }

        int i;
        for (i = 0; i < procList.size(); i++) {
            Process atual = procList.get(i);
            // Strict > places a newcomer after equal priorities: with priorities [1,3], adding 3
            // appends it at the end.
            if (atual.getPriority() > processo.getPriority()) {
                procList.add(i, processo);
                ret = true;
                break;
            }
        }

        if (i == procList.size()) {
            return procList.add(processo);
        }
        return ret;
    }
}
