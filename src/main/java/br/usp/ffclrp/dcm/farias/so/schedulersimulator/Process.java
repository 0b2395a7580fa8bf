/*
 * Holds one simulated process: a name, a fixed priority and a remaining size that the schedulers
 * decrement once per executed instruction.
 */
package br.usp.ffclrp.dcm.farias.so.schedulersimulator;

public class Process {
    private String name;
    private short priority;
    private short size;
    
    public Process(String name, short size, short priority) {
        this.name = name;
        this.priority = priority;
        this.size = size;
    }

    public String getName() {
        return name;
    }

    public short getSize() {
        return size;
    }

    public void setSize(short size) {
        this.size = size;
    }

    public short getPriority() {
        return priority;
    }

     /**
      * Renders name:size:priority, for example P1:4:2, the form shown in queue listings.
      */
     @Override
    public String toString() {
        return (name + ":" + size + ":" + priority);
    }
}
