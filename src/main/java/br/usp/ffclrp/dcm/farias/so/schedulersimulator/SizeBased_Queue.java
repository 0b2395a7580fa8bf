/*
 * Ready queue kept sorted by ascending process size: each new process goes before the first one
 * that is strictly larger, so processes of equal size keep their arrival order.
 */
package br.usp.ffclrp.dcm.farias.so.schedulersimulator;

public class SizeBased_Queue extends ProcessQueue 
{
    @Override
    public boolean addProcess(Process processo)
    {
        boolean ret = false;
        
        if(procList.isEmpty())
            return procList.add(processo);
        
        int i;
        for(i = 0; i<procList.size();i++)
        {
            Process atual = procList.get(i);
            if(atual.getSize() > processo.getSize())
            {
                procList.add(i, processo);
                ret = true;
                break;
            }
        }
        // The loop found no larger size, e.g. adding 7 to sizes 2 and 5, so the process is
        // appended.
        if(i==procList.size())
            return procList.add(processo);
        return ret;
    }
}
