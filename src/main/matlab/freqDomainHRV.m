function output = freqDomainHRV(ibi, VLF, LF, HF, AR_order, window, noverlap, nfft, fs, methods, flagPlot)
% Band powers (ms^2) of inter-beat intervals ibi (s), resampled at fs Hz, by the methods 'welch' and 'ar'.
if ischar(methods)
  methods = {methods};
end
t = cumsum(ibi(:));
y = 1000 * detrend(interp1(t, ibi(:), (t(1):1/fs:t(end))', 'spline'));
n = numel(y);
f = (0:nfft/2)' * fs / nfft;
for i = 1:numel(methods)
  switch methods{i}
    case 'welch'
      w = hamming(window);
      step = window - noverlap;
      k = floor((n - noverlap) / step);
      P = 0;
      for j = 0:k-1
        P = P + abs(fft(y(j*step + (1:window)) .* w, nfft)) .^ 2;
      end
      P = P / (k * fs * sum(w .^ 2));
    case 'ar'
      % Yule-Walker on the biased autocorrelation
      r = zeros(AR_order + 1, 1);
      for j = 0:AR_order
        r(j+1) = sum(y(1:n-j) .* y(1+j:n)) / n;
      end
      a = -toeplitz(r(1:AR_order)) \ r(2:end);
      P = (r(1) + r(2:end)' * a) ./ (fs * abs(fft([1; a], nfft)) .^ 2);
    otherwise
      error('freqDomainHRV: unknown method %s', methods{i});
  end
  % One-sided PSD
  P = P(1:nfft/2+1);
  P(2:end-1) = 2 * P(2:end-1);
  p = [bandPower(f, P, VLF), bandPower(f, P, LF), bandPower(f, P, HF)];
  output.(methods{i}) = struct('aVLF', p(1), 'aLF', p(2), 'aHF', p(3), 'aTotal', sum(p), 'LFHF', p(2) / p(3));
  if flagPlot
    figure; plot(f, P); title(methods{i}); xlabel('Hz');
  end
end
end

function p = bandPower(f, P, band)
k = f >= band(1) & f <= band(2);
p = trapz(f(k), P(k));
end
