package com.cydabex.space.been.wake;

/**
 * The weather of one partner's city on the wake page.
 */
public class ListWeather {

    private String city;
    private String temperature;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getTemperature() {
        return temperature;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }
}
