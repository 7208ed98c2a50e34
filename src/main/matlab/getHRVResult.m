function result = getHRVResult(ibi, win, xx)
% Time- and frequency-domain HRV of inter-beat intervals ibi (s), the latter with the usual settings.
result.time = timeDomainHRV(ibi, win, xx);
result.freq = freqDomainHRV(ibi, [0 0.04], [0.04 0.15], [0.15 0.4], 16, 256, 128, 1024, 4, {'welch', 'ar'}, false);
end
