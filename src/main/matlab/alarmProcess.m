function alarm = alarmProcess(hr, low, high)
% Per heart-rate sample: 0 within [low, high], 1 below low, 2 above high. Text input is read with str2num.
if ischar(hr), hr = str2num(hr); end
if ischar(low), low = str2num(low); end
if ischar(high), high = str2num(high); end
alarm = (hr < low) + 2 * (hr > high);
end
