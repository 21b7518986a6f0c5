/*
 * Holds one shared subject that records a selected id and a type value. It forwards selection,
 * list and show events to notification methods inherited from SubObject. Callers obtain it through
 * getInstance, and the private constructor prevents any other instance.
 */
package com.calrira.app.zhfj.utill;

public class ConcreteSubject extends SubObject{

	private static ConcreteSubject instance;

          private int rType;


        
        public int getSelesId() {
            return selesId;
        }

        public void setSelesId(int selesId) {
            this.selesId = selesId;
        }

        private int selesId;

	private ConcreteSubject(){}
	
	public int getrType() {
		return rType;
	}


	public void setrType(int rType) {
		this.rType = rType;
	}

	/* 静态工厂方法 */

	public static synchronized ConcreteSubject getInstance() {

		// Created lazily on the first request; synchronized stops concurrent first calls from
		// creating two instances.
		if (instance == null) {
			instance = new ConcreteSubject();
		}

		return instance;

	}

        /**
         * Stores selesId before notifying, so getSelesId returns the latest selection; type is
         * passed on but not stored.
         */
        public void selectCOtnet(int selesId, int type){
            this.selesId = selesId;
            this.nodifyObserversSelectContent(selesId, type);
        }
	
        public void selectList(int selesId, int type){
            this.selesId = selesId;
            this.nodifyObserversList(selesId, type);
        }

        public void upinitShow(){
            this.nodifyShow();
        }

	
	

	
}
