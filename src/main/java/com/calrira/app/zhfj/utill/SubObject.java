/*
 * Subject side of an observer pattern: attach and detach manage a list, and each notify method
 * calls one Observer method on every attached observer in attach order.
 */
package com.calrira.app.zhfj.utill;

import java.util.ArrayList;
import java.util.List;

/**
 * @file SubObject.java
 * @brief 被观察者：保存观察者并通知它们
 */
public class SubObject {
    private final List<Observer> observers = new ArrayList<>();

    public void attach(Observer observer) {
        // Duplicates are kept, so an observer attached twice is notified twice; detach removes one
        // occurrence.
        observers.add(observer);
    }

    public void detach(Observer observer) {
        observers.remove(observer);
    }

    public void nodifyObserversSelectContent(int selesId, int type) {
        // Iterates over a copy, so an observer may attach or detach during the callback without a
        // ConcurrentModificationException.
        for (Observer observer : new ArrayList<>(observers)) {
            observer.updateSelect(selesId, type);
        }
    }

    public void nodifyObserversList(int selesId, int type) {
        for (Observer observer : new ArrayList<>(observers)) {
            observer.updateList(selesId, type);
        }
    }

    public void nodifyShow() {
        for (Observer observer : new ArrayList<>(observers)) {
            observer.updateShow();
        }
    }
}
